// Stand-in for ExoPlayer's AdaptiveTrackSelection and its factory (AdaptiveTrackSelection.Factory).
// The stand-in player has no tracks, so the factory makes no selections.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
        /**
         * The bandwidth meter is ignored, unlike ExoPlayer.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
