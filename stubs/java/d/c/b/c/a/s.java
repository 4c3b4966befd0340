// Stand-in for the Google Mobile Ads SDK's video options and their builder (known here only by
// their obfuscated names d.c.b.c.a.s and s.a).
package d.c.b.c.a;

public class s {

    public s(a builder, Object unused) {
    }

    public static class a {
        /**
         * Start the video muted.
         */
        public boolean a;
    }
}
