// Stand-in for the Google Mobile Ads SDK's parcel of native ad options.
package com.google.android.gms.internal.ads;

import d.c.b.c.a.v.b_2;

public class zzaeh {

    public zzaeh(b_2 options) {
    }
}
