// Stand-in for ExoPlayer's DefaultBandwidthMeter. Nothing is streamed, so it measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
