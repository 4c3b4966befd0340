/*
 * Handles a dialog button with an empty onClick, so pressing it does nothing beyond what the
 * dialog itself does.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.GalleryActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public final GalleryActivity activity;

    public NoOpClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
