// Stand-in for the Google Mobile Ads SDK's native ad options and their builder (known here only
// by their obfuscated names d.c.b.c.a.v.b_2 and b_2.a).
package d.c.b.c.a.v;

import d.c.b.c.a.s;

public class b_2 {

    public static class a {
        /**
         * The video options.
         */
        public s e;

        public b_2 a() {
            return new b_2();
        }
    }
}
