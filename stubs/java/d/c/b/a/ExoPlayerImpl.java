// Stand-in for ExoPlayer's player implementation (ExoPlayerImpl), which the player r0 wraps as its
// field c. It keeps the player's state and tells the listeners in h about it; it decodes and plays
// nothing, so the position only moves when seeked.
package d.c.b.a;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import d.c.b.a.b1.r;
import d.c.b.a.b1.u;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    /** The duration when it cannot be read. */
    public static final long TIME_UNSET = -1L;

    public final CopyOnWriteArrayList<o.a> h = new CopyOnWriteArrayList<>();
    public final Handler handler;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public long positionMs;
    public long durationMs = TIME_UNSET;
    public u mediaSource;
    public boolean released;

    // Notifications raised while listeners are being told are queued, so each listener hears the
    // changes in the order they happened.
    private final ArrayDeque<Runnable> pendingNotifications = new ArrayDeque<>();
    private boolean notifying;
    private int prepareCount;

    public ExoPlayerImpl(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * Goes to buffering at once and to ready on the player's looper, as a real source would once
     * its first frames are in. The duration is read from a local file or content uri.
     */
    public void prepare(Context context, u source) {
        if (released) {
            return;
        }
        mediaSource = source;
        positionMs = 0L;
        durationMs = source instanceof r ? readDuration(context, ((r) source).uri) : TIME_UNSET;
        final int prepared = ++prepareCount;
        setPlaybackState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && prepared == prepareCount && playbackState == STATE_BUFFERING) {
                    setPlaybackState(STATE_READY);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    /**
     * A seek to the end or past it ends playback; a seek back from the end makes the player ready
     * again.
     */
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        long position = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET && position >= durationMs) {
            this.positionMs = durationMs;
            if (playbackState != STATE_IDLE) {
                setPlaybackState(STATE_ENDED);
            }
            return;
        }
        this.positionMs = position;
        if (playbackState == STATE_ENDED) {
            setPlaybackState(STATE_READY);
        }
    }

    /**
     * Plays a prepared source to its end at once: the position goes to the duration (when known)
     * and the listeners hear state 4.
     */
    public void playToEnd() {
        if (released || playbackState == STATE_IDLE) {
            return;
        }
        if (durationMs != TIME_UNSET) {
            positionMs = durationMs;
        }
        setPlaybackState(STATE_ENDED);
    }

    /**
     * After release the player is idle and tells nobody anything more.
     */
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        mediaSource = null;
        pendingNotifications.clear();
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        final boolean playWhenReady = this.playWhenReady;
        final int state = playbackState;
        pendingNotifications.add(new Runnable() {
            @Override
            public void run() {
                for (o.a holder : h) {
                    holder.listener.e(playWhenReady, state);
                }
            }
        });
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            while (!pendingNotifications.isEmpty() && !released) {
                pendingNotifications.poll().run();
            }
        } finally {
            pendingNotifications.clear();
            notifying = false;
        }
    }

    private static long readDuration(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equals("file") && !scheme.equals("content")) {
            return TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (scheme == null) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? TIME_UNSET : Long.parseLong(duration);
        } catch (Exception e) {
            return TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
