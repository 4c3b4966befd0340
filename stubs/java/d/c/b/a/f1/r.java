// Stand-in for ExoPlayer's DefaultDataSourceFactory (r), known here by its obfuscated name. It keeps
// the context and the user agent it is given.
package d.c.b.a.f1;

import android.content.Context;

public final class r implements k.a {
    public final Context context;
    public final String userAgent;

    public r(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
