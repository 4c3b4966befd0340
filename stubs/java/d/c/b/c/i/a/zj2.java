// Stand-in for the Google Mobile Ads SDK's request parcel (known here only by its obfuscated name
// d.c.b.c.i.a.zj2): a request made ready to send to a loader.
package d.c.b.c.i.a;

import android.content.Context;

public class zj2 {

    public static zj2 a(Context context, fn2 request) {
        return new zj2();
    }
}
