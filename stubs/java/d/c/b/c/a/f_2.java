// Stand-in for the Google Mobile Ads SDK's ad request and its builder (known here only by their
// obfuscated names d.c.b.c.a.f_2 and f_2.a). A request carries nothing the stand-in uses.
package d.c.b.c.a;

public class f_2 {

    public f_2(a builder) {
    }

    public static class a {
    }
}
