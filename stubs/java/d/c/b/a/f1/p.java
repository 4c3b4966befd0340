// Stand-in for ExoPlayer's DefaultBandwidthMeter (p), known here by its obfuscated name. Nothing is
// streamed, so it measures nothing.
package d.c.b.a.f1;

public final class p {
}
