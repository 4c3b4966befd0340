// Stand-in for the Google Mobile Ads SDK's video options and their builder
// (com.google.android.gms.ads.VideoOptions and VideoOptions.Builder).
package com.google.android.gms.ads;

public class VideoOptions {

    public VideoOptions(Builder builder, Object unused) {
    }

    public static class Builder {
        /**
         * Start the video muted.
         */
        public boolean startMuted;
    }
}
