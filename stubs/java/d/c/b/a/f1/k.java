// Stand-in for ExoPlayer's DataSource interface (k) and its factory (k.a), known here by their
// obfuscated names.
package d.c.b.a.f1;

public interface k {

    interface a {
    }
}
