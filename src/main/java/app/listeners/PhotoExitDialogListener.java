/*
 * Exit confirmation handler: it finishes the PhotoActivity first, then asks AdManager to maybe
 * show an interstitial, passing the finishing activity and true.
 */
package app.listeners;

import android.content.DialogInterface;

import app.ads.AdManager;
import in.jalvomex.rvmaster.PhotoActivity;

public class PhotoExitDialogListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;

    public PhotoExitDialogListener(PhotoActivity photoActivity) { activity = photoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        AdManager.getInstance().maybeShowInterstitial(activity, true);
    }
}
