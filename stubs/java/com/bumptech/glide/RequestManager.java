// Stand-in for Glide's RequestManager (com.bumptech.glide): load(...) names the image to show.
package com.bumptech.glide;

import java.io.File;

public class RequestManager {

    /**
     * A local image, or a video whose first frame is shown.
     */
    public RequestBuilder load(File file) {
        return new RequestBuilder(file);
    }

    /**
     * An http(s) url to fetch, or else a local path.
     */
    public RequestBuilder load(String string) {
        return new RequestBuilder(string);
    }
}
