// Stand-in for ExoPlayer's player implementation (ExoPlayerImpl), which the player r0 wraps as its
// field c. It keeps the player's state and tells the listeners in h about it; it decodes and plays
// nothing, so the position only moves when seeked.
package d.c.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl {
    public final CopyOnWriteArrayList<o.a> h = new CopyOnWriteArrayList<>();
    public boolean playWhenReady;
    /** The states of k0.a.e; 1 idle. */
    public int playbackState = 1;
    public long positionMs;

    /**
     * Goes to ready on the caller's looper, as a real source would once its first frames are in.
     */
    public void prepare() {
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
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
        h.clear();
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (o.a holder : h) {
            holder.listener.e(playWhenReady, playbackState);
        }
    }
}
