// Stand-in for ExoPlayer's DefaultDataSourceFactory. Nothing is read through it, so it keeps nothing
// of what it is given.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * The arguments are ignored, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
