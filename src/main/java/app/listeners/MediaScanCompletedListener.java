/*
 * Scan-completion callback tied to a CreateActivity; onScanCompleted takes no action with the path
 * or content URI it receives.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import in.jalvomex.rvmaster.CreateActivity;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final CreateActivity activity;

    public MediaScanCompletedListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
