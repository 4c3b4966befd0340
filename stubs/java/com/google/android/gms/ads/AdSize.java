// Stand-in for the Google Mobile Ads SDK's ad size (com.google.android.gms.ads.AdSize).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * The standard 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    /**
     * An adaptive banner size for the given width in dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the width, while the SDK sizes the banner from it.
        return new AdSize();
    }
}
