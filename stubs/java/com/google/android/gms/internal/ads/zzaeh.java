// Stand-in for the Google Mobile Ads SDK's parcel of native ad options: wraps the options.
package com.google.android.gms.internal.ads;

import d.c.b.c.a.v.b_2;

public class zzaeh {

    private final b_2 options;

    public zzaeh(b_2 options) {
        this.options = options;
    }
}
