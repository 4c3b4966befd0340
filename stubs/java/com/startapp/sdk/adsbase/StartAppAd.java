// Stand-in for the StartApp SDK's ads (com.startapp.sdk.adsbase.StartAppAd). No ad ever loads, so
// showing one does nothing, and there is no automatic interstitial or splash to turn off.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    /**
     * Shows an ad if one is loaded; none ever is.
     */
    public static boolean showAd(Context context) {
        // Always false, while the SDK shows a loaded ad.
        return false;
    }
}
