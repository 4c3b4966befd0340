// Stand-in for ExoPlayer's DefaultDataSourceFactory (r), known here by its obfuscated name. Nothing
// is read through it, so it keeps nothing of what it is given.
package d.c.b.a.f1;

import android.content.Context;

public final class r implements k.a {
    public r(Context context, String userAgent) {
    }
}
