// Stand-in for ExoPlayer's SimpleExoPlayer, with the wrapped ExoPlayerImpl as its field player. It
// keeps its state and plays nothing, so it has no video to scale and no thread to check; playToEnd
// lets a test or a host end playback.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer extends BasePlayer {
    public final ExoPlayerImpl player = new ExoPlayerImpl();

    public void prepare(MediaSource mediaSource) {
        player.prepare();
    }

    /**
     * Empty here, while ExoPlayer's SimpleExoPlayer passes the scaling mode on to its video
     * renderers.
     */
    public void setVideoScalingMode(int videoScalingMode) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        player.release();
    }

    public void verifyApplicationThread() {
    }

    public void playToEnd() {
        player.playToEnd();
    }
}
