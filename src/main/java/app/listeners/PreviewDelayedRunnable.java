package app.listeners;

import in.jalvomex.rvmaster.PreviewActivity;

/**
 * Sets the progress dialog to a fixed value captured at construction. It is meant to be posted to
 * run later.
 */
public class PreviewDelayedRunnable implements Runnable {

    public final PreviewActivity activity;
    public final int position;

    public PreviewDelayedRunnable(PreviewActivity previewActivity, int i) { activity = previewActivity;
    position = i;
    }

    @Override
    public void run() {
        activity.progressDialog.setProgress(position);
    }
}
