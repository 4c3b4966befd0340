// Stand-in for ExoPlayer's ExoPlayerFactory: newSimpleInstance makes the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import d.c.b.a.r0;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static r0 newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new r0();
    }
}
