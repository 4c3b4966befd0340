// Stand-in for ExoPlayer's SimpleExoPlayer (r0), known here by its obfuscated names: g prepare,
// j setVideoScalingMode, f0 setPlayWhenReady, d seekTo, h release, p verifyApplicationThread, c the
// wrapped player. It keeps its state and plays nothing, so it has no video to scale and no thread to
// check; playToEnd lets a test or a host end playback.
package d.c.b.a;

import com.google.android.exoplayer2.source.MediaSource;

public class r0 extends o {
    public final ExoPlayerImpl c = new ExoPlayerImpl();

    public void g(MediaSource mediaSource) {
        c.prepare();
    }

    public void j(int videoScalingMode) {
    }

    public void f0(boolean playWhenReady) {
        c.setPlayWhenReady(playWhenReady);
    }

    public void d(long positionMs) {
        c.seekTo(positionMs);
    }

    public void h() {
        c.release();
    }

    public void p() {
    }

    public void playToEnd() {
        c.playToEnd();
    }
}
