// Stand-in for the Google Mobile Ads SDK's unified native ad and its loaded listener
// (com.google.android.gms.ads.formats.UnifiedNativeAd and
// UnifiedNativeAd.OnUnifiedNativeAdLoadedListener). No native ad ever loads through the
// stand-in, so no instance is made; the listener is never called.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    /**
     * The advertiser.
     */
    public abstract String getAdvertiser();

    /**
     * The call-to-action text.
     */
    public abstract String getCallToAction();

    /**
     * The media content, for a MediaView.
     */
    public abstract MediaContent getMediaContent();

    /**
     * The price.
     */
    public abstract String getPrice();

    /**
     * The star rating.
     */
    public abstract Double getStarRating();

    /**
     * The store.
     */
    public abstract String getStore();

    /**
     * The video controller.
     */
    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        /**
         * Called with the loaded ad.
         */
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
