// Stand-in for the Google Mobile Ads SDK's wrapper of an ad listener (known here only by its
// obfuscated name d.c.b.c.i.a.tj2).
package d.c.b.c.i.a;

import com.google.android.gms.ads.AdListener;

public class tj2 {

    final AdListener listener;

    public tj2(AdListener listener) {
        this.listener = listener;
    }
}
