// Stand-in for the Google Mobile Ads SDK's holder of shared clients (known here only by its
// obfuscated name d.c.b.c.i.a.tk2): the single instance j and its client factory b.
package d.c.b.c.i.a;

public class tk2 {

    public static final tk2 j = new tk2();

    public final hk2 b = new hk2();
}
