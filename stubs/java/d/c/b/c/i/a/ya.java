// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (known here only by its
// obfuscated name d.c.b.c.i.a.ya). There are no adapters.
package d.c.b.c.i.a;

public class ya {
}
