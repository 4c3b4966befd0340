// Stand-in for ExoPlayer's TrackSelection interface and its factory (TrackSelection.Factory).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
