// Stand-in for the Google Mobile Ads SDK's video controller
// (com.google.android.gms.ads.VideoController). No ad loads here, so there is never video content
// to control.
package com.google.android.gms.ads;

public class VideoController {

    /**
     * Whether the ad has video content.
     */
    public boolean hasVideoContent() {
        // Always false here, while the SDK reports whether the ad has video.
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        /**
         * Called when the video ends.
         */
        public void onVideoEnd() {
        }
    }
}
