// Stand-in for the Google Mobile Ads SDK's interstitial ad
// (com.google.android.gms.ads.InterstitialAd). Every load answers "no fill" to the listener, so
// nothing is ever ready and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.InterstitialAdDelegate;

public class InterstitialAd {

    /**
     * The delegate whose manager reports readiness; it has none until an ad loads.
     */
    public final InterstitialAdDelegate delegate;

    private AdListener listener;

    public InterstitialAd(Context context) {
        this.delegate = new InterstitialAdDelegate();
    }

    /**
     * The unit id is ignored, while the SDK loads ads for it.
     */
    public void setAdUnitId(String unitId) {
    }

    /**
     * Sets the ad listener.
     */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads an ad. The answer comes later on the main thread, to the listener set by then.
     */
    public void loadAd(AdRequest request) {
        // Always answers no fill here, while the SDK's interstitial requests an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /**
     * Shows the loaded ad; there never is one.
     */
    public void show() {
    }
}
