// Stand-in for the Google Mobile Ads SDK's parcel of native ad options
// (com.google.android.gms.internal.ads.zzaeh, under the SDK's own obfuscated name, which the app uses).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzaeh {

    public zzaeh(NativeAdOptions options) {
    }
}
