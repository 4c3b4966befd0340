// Stand-in for ExoPlayer's player implementation (ExoPlayerImpl), which SimpleExoPlayer wraps as its
// field player. It keeps the player's state and tells the listeners in listeners about it; it decodes
// and plays nothing, so the position only moves when seeked.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl {
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    public boolean playWhenReady;
    /** The states of Player.EventListener.onPlayerStateChanged; 1 idle. */
    public int playbackState = 1;
    public long positionMs;

    /**
     * Goes to ready on the caller's looper, as a real source would once its first frames are in.
     */
    public void prepare() {
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub goes straight from idle to ready; ExoPlayer passes through buffering
                // (2) first.
                setPlaybackState(3);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    /**
     * A seek back from the end makes the player ready again.
     */
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        if (playbackState == 4) {
            setPlaybackState(3);
        }
    }

    /**
     * Plays the source to its end at once: the listeners hear state 4.
     */
    public void playToEnd() {
        setPlaybackState(4);
    }

    /**
     * After release the player tells nobody anything more.
     */
    public void release() {
        listeners.clear();
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        // This stub notifies even when the state is unchanged; ExoPlayer reports only changes.
        notifyState();
    }

    private void notifyState() {
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
