// Stand-in for ExoPlayer's ExtractorMediaSource (r), known here by its obfuscated name. It names
// the media the player is prepared with.
package d.c.b.a.b1;

import android.net.Uri;
import android.os.Handler;

import d.c.b.a.f1.k;
import d.c.b.a.x0.e_2;

public final class r implements u {
    public final Uri uri;

    public r(Uri uri, k.a dataSourceFactory, e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
