/*
 * Click handler that calls onBackPressed on the PhotoActivity it holds, the same method the system
 * back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PhotoActivity;

public class PhotoBackClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoBackClickListener(PhotoActivity photoActivity) { activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
