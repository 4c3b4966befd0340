// Stand-in for ExoPlayer's DefaultExtractorsFactory (e_2), known here by its obfuscated name.
// Nothing is decoded, so it holds no extractors.
package d.c.b.a.x0;

public final class e_2 {
}
