// Stand-in for the Google Mobile Ads SDK's internal wrapper of a unified native ad listener (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class UnifiedNativeAdListenerWrapper {

    public UnifiedNativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
