// Stand-in for ExoPlayer's DefaultTrackSelector. The stand-in player has no tracks to select, so it
// keeps nothing of what it is given.
package com.google.android.exoplayer2.trackselection;

import d.c.b.a.d1.i;

public class DefaultTrackSelector {
    public DefaultTrackSelector(i.b_2 trackSelectionFactory) {
    }
}
