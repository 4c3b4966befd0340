/*
 * Click handler that calls onBackPressed on the GalleryActivity it holds, the same method the
 * system back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.GalleryActivity;

public class GalleryBackClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryBackClickListener(GalleryActivity galleryActivity) { activity = galleryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
