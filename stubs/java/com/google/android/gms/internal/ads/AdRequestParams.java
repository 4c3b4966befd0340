// Stand-in for the Google Mobile Ads SDK's internal ad request (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role), made
// from its builder.
package com.google.android.gms.internal.ads;

public class AdRequestParams {

    public AdRequestParams(AdRequestParamsBuilder builder) {
    }
}
