// Stand-in for the Google Mobile Ads SDK's ad size (known here only by its obfuscated name
// d.c.b.c.a.g): a width and height in dp.
package d.c.b.c.a;

import android.content.Context;

public class g {

    /**
     * The standard 320x50 banner.
     */
    public static final g m = new g(320, 50);

    private final int width;
    private final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An adaptive banner size for the given width in dp, as tall as the standard banner.
     */
    public static g a(Context context, int width) {
        return new g(width, m.height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
