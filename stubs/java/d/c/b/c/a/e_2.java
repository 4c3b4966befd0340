// Stand-in for the Google Mobile Ads SDK's ad loader (known here only by its obfuscated name
// d.c.b.c.a.e_2): the context and the loader delegate that a request is sent to.
package d.c.b.c.a;

import android.content.Context;

import d.c.b.c.i.a.hl2;

public class e_2 {

    public final Context a;
    public final hl2.Loader b;

    public e_2(Context context, hl2.Loader loader) {
        this.a = context;
        this.b = loader;
    }
}
