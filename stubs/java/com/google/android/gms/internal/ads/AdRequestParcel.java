// Stand-in for the Google Mobile Ads SDK's internal request parcel (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role): a
// request made ready to send to a loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcel {

    public static AdRequestParcel from(Context context, AdRequestParams request) {
        return new AdRequestParcel();
    }
}
