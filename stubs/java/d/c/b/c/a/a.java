// Stand-in for the Google Mobile Ads SDK's ad error (known here only by its obfuscated name
// d.c.b.c.a.a).
package d.c.b.c.a;

public class a {
}
