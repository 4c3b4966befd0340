/*
 * Runnable that sets the preview activity's progress dialog to a value fixed at construction, so
 * each instance applies the progress captured when it was made.
 */
package app.listeners;

import in.jalvomex.rvmaster.PreviewActivity;

public class PreviewDelayedRunnable implements Runnable {

    public final PreviewActivity activity;
    public final int progress;

    public PreviewDelayedRunnable(PreviewActivity previewActivity, int progress) { activity = previewActivity;
    this.progress = progress;
    }

    @Override
    public void run() {
        activity.progressDialog.setProgress(progress);
    }
}
