// Stand-in for the Google Mobile Ads SDK's ad client factory (known here only by its obfuscated
// name d.c.b.c.i.a.hk2). It holds nothing the stand-in needs.
package d.c.b.c.i.a;

public class hk2 {
}
