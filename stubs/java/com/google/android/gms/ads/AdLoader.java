// Stand-in for the Google Mobile Ads SDK's ad loader (com.google.android.gms.ads.AdLoader): the
// context and the loader delegate that a request is sent to.
package com.google.android.gms.ads;

import android.content.Context;

import d.c.b.c.i.a.hl2;

public class AdLoader {

    public final Context context;
    public final hl2.Loader loader;

    public AdLoader(Context context, hl2.Loader loader) {
        this.context = context;
        this.loader = loader;
    }
}
