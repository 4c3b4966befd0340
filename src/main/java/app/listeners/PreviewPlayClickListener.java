/*
 * Sets PreviewActivity.shareMode to true and then calls shareOrDownload; PreviewStopClickListener
 * sets it false and calls downloadVideo instead.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PreviewActivity;

public class PreviewPlayClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewPlayClickListener(PreviewActivity previewActivity) { activity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareMode = true;
        activity.shareOrDownload();
    }
}
