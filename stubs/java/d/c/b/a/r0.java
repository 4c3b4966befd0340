// Stand-in for ExoPlayer's SimpleExoPlayer (r0), known here by its obfuscated names: g prepare,
// j setVideoScalingMode, f0 setPlayWhenReady, d seekTo, h release, p verifyApplicationThread, c the
// wrapped player. It keeps its state and plays nothing; playToEnd lets a test or a host end playback.
package d.c.b.a;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import d.c.b.a.b1.u;

public class r0 extends o {
    private static final String TAG = "SimpleExoPlayer";

    public final ExoPlayerImpl c;
    public final Context context;
    public final DefaultTrackSelector trackSelector;
    public final Looper applicationLooper;
    public int videoScalingMode = 1;

    public r0(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        applicationLooper = looper != null ? looper : Looper.getMainLooper();
        c = new ExoPlayerImpl(applicationLooper);
    }

    public void g(u mediaSource) {
        p();
        c.prepare(context, mediaSource);
    }

    public void j(int videoScalingMode) {
        p();
        this.videoScalingMode = videoScalingMode;
    }

    @Override
    public void f0(boolean playWhenReady) {
        p();
        c.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void d(long positionMs) {
        p();
        c.seekTo(positionMs);
    }

    public void h() {
        p();
        c.release();
    }

    /**
     * The player is meant to be used from the thread that created it; other threads get a warning.
     */
    public void p() {
        if (Looper.myLooper() != applicationLooper) {
            Log.w(TAG, "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public void playToEnd() {
        p();
        c.playToEnd();
    }
}
