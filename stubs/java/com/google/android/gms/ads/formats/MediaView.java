// Stand-in for the Google Mobile Ads SDK's native ad media view
// (com.google.android.gms.ads.formats.MediaView): an empty frame that keeps its media content.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.c.a.v.g;

public class MediaView extends FrameLayout {

    private g.MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(g.MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
