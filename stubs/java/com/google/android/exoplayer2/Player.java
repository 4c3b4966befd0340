// Stand-in for ExoPlayer's Player interface and its event listener (Player.EventListener).
package com.google.android.exoplayer2;

public interface Player {

    /**
     * Player events. Subclasses override what they need; every method does nothing by default.
     */
    abstract class EventListener {
        /**
         * Called when playWhenReady or the playback state changes. States: 1 idle, 2 buffering,
         * 3 ready, 4 ended.
         */
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
