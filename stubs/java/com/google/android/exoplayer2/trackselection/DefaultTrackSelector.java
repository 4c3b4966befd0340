// Stand-in for ExoPlayer's DefaultTrackSelector. The stand-in player has no tracks to select, so it
// keeps nothing of what it is given.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    /**
     * Ignores the factory, unlike ExoPlayer.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
