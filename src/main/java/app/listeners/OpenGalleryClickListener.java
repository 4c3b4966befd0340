/*
 * Starts GalleryActivity from MainActivity with an explicit intent and no extras. MainActivity is
 * not finished, so it stays underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.GalleryActivity;
import in.jalvomex.rvmaster.MainActivity;

public class OpenGalleryClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }

}
