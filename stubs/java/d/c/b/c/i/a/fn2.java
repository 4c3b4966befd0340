// Stand-in for the Google Mobile Ads SDK's ad request (known here only by its obfuscated name
// d.c.b.c.i.a.fn2), made from its builder.
package d.c.b.c.i.a;

public class fn2 {

    public fn2(en2 builder) {
    }
}
