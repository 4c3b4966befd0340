// Stand-in for the StartApp SDK's entry point (com.startapp.sdk.adsbase.StartAppSDK): starting it
// needs nothing here.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {

    /**
     * Starts nothing, unlike StartApp.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
