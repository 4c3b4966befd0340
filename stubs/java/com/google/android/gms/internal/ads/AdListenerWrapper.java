// Stand-in for the Google Mobile Ads SDK's internal wrapper of an ad listener (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {

    final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
