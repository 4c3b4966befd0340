// Stand-in for ExoPlayer's DefaultExtractorsFactory. Nothing is decoded, so it holds no extractors.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
