// Stand-in for the Google Mobile Ads SDK's ad listener (com.google.android.gms.ads.AdListener).
// Callers override the callbacks they need; the rest do nothing.
package com.google.android.gms.ads;

public class AdListener {

    /**
     * Called when the ad is closed.
     */
    public void onAdClosed() {
    }

    /**
     * Called when a load fails.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
