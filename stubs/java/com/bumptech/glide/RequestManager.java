// Stand-in for Glide's RequestManager (com.bumptech.glide): load(...) names the image to show.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * A local image, or a video whose first frame is shown.
     */
    public RequestBuilder load(File file) {
        return new RequestBuilder(context, file);
    }

    /**
     * An http(s) url to fetch, or else a local path.
     */
    public RequestBuilder load(String string) {
        return new RequestBuilder(context, string);
    }
}
