// Stand-in for the Google Mobile Ads SDK's ad loader (com.google.android.gms.ads.AdLoader): the
// context and the loader delegate that a request is sent to.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderBuilder;

public class AdLoader {

    public final Context context;
    public final AdLoaderBuilder.Loader loader;

    public AdLoader(Context context, AdLoaderBuilder.Loader loader) {
        this.context = context;
        this.loader = loader;
    }
}
