// Stand-in for the Google Mobile Ads SDK's full-screen content callback
// (com.google.android.gms.ads.FullScreenContentCallback). Callers override the callbacks they need.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Called when the full-screen ad is dismissed.
     */
    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Called when the full-screen ad fails to show.
     */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /**
     * Called when the full-screen ad is shown.
     */
    public void onAdShowedFullScreenContent() {
    }
}
