/*
 * Action button handler that passes its PhotoActivity to the static returnSelectedImages;
 * PhotoDialogActionListener reaches the same method from a dialog button.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PhotoActivity;

public class PhotoActionClickListener implements View.OnClickListener {

    public final PhotoActivity activity;

    public PhotoActionClickListener(PhotoActivity photoActivity) { activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        PhotoActivity.returnSelectedImages(activity);
    }
}
