// Stand-in for ExoPlayer's MediaSource interface (u), known here by its obfuscated name.
package d.c.b.a.b1;

public interface u {
}
