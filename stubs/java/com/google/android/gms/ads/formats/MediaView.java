// Stand-in for the Google Mobile Ads SDK's native ad media view
// (com.google.android.gms.ads.formats.MediaView): an empty frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty, while the SDK's MediaView shows the ad's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
