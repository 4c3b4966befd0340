/*
 * Dialog button handler that ignores which button was pressed and calls
 * PhotoActivity.returnSelectedImages, the same path as PhotoActionClickListener.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.PhotoActivity;

public class PhotoDialogActionListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;

    public PhotoDialogActionListener(PhotoActivity photoActivity) { activity = photoActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhotoActivity.returnSelectedImages(activity);
    }
}
