/*
 * Sets PreviewActivity.shareMode to false and then calls downloadVideo; PreviewPlayClickListener
 * sets it true and calls shareOrDownload instead.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PreviewActivity;

public class PreviewStopClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewStopClickListener(PreviewActivity previewActivity) { activity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareMode = false;
        activity.downloadVideo();
    }
}
