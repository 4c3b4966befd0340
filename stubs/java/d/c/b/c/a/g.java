// Stand-in for the Google Mobile Ads SDK's ad size (known here only by its obfuscated name
// d.c.b.c.a.g).
package d.c.b.c.a;

import android.content.Context;

public class g {

    /**
     * The standard 320x50 banner.
     */
    public static final g m = new g();

    /**
     * An adaptive banner size for the given width in dp.
     */
    public static g a(Context context, int width) {
        return new g();
    }
}
