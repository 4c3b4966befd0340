// Stand-in for ExoPlayer's DataSource interface and its factory (DataSource.Factory).
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
