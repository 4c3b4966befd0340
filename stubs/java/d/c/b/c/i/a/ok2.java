// Stand-in for the Google Mobile Ads SDK's task that makes an ad loader builder (known here only
// by its obfuscated name d.c.b.c.i.a.ok2).
package d.c.b.c.i.a;

import android.content.Context;

public class ok2 {

    public ok2(hk2 clientFactory, Context context, String unitId, ya adapterCreator) {
    }

    /**
     * Makes the loader builder for the ad unit.
     */
    public Object b(Context context, boolean remote) {
        return new hl2();
    }
}
