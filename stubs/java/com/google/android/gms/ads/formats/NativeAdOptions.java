// Stand-in for the Google Mobile Ads SDK's native ad options and their builder
// (com.google.android.gms.ads.formats.NativeAdOptions and NativeAdOptions.Builder).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {
        /**
         * The video options.
         */
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            // Drops videoOptions, while the SDK's options carry them.
            return new NativeAdOptions();
        }
    }
}
