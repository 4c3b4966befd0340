// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView). An
// empty frame: every load answers "no fill" to the ad listener, so no banner is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads a banner. The answer comes later on the main thread, to the listener set by then.
     */
    public void loadAd(AdRequest request) {
        // Always answers no fill here, while the SDK's AdView requests a banner from the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
