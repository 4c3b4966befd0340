// Stand-in for the Google Mobile Ads SDK's load error (known here only by its obfuscated name
// d.c.b.c.a.m), handed to an ad listener when a load fails.
package d.c.b.c.a;

public class m extends a {
}
