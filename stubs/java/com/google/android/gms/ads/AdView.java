// Stand-in for the Google Mobile Ads SDK's banner view (com.google.android.gms.ads.AdView). An
// empty frame: every load answers "no fill" to the ad listener, so no banner is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import d.c.b.c.a.c_2;
import d.c.b.c.a.f_2;
import d.c.b.c.a.g;
import d.c.b.c.a.m;

public class AdView extends FrameLayout {

    private c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads a banner. The answer comes later on the main thread, to the listener set by then.
     */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.u(new m());
            }
        });
    }
}
