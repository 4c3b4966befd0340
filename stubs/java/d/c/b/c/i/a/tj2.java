// Stand-in for the Google Mobile Ads SDK's wrapper of an ad listener (known here only by its
// obfuscated name d.c.b.c.i.a.tj2).
package d.c.b.c.i.a;

import d.c.b.c.a.c_2;

public class tj2 {

    final c_2 listener;

    public tj2(c_2 listener) {
        this.listener = listener;
    }
}
