// Stand-in for ExoPlayer's DefaultTrackSelector. It keeps the track selection factory it is given;
// the stand-in player has no tracks to select.
package com.google.android.exoplayer2.trackselection;

import d.c.b.a.d1.i;

public class DefaultTrackSelector {
    public final i.b_2 trackSelectionFactory;

    public DefaultTrackSelector(i.b_2 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
