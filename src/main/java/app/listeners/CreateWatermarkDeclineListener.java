/*
 * Use Watermark button handler: it sets watermarkPrimary to true before calling exportVideo, so
 * the flag is already set when the export starts.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.CreateActivity;

public class CreateWatermarkDeclineListener implements DialogInterface.OnClickListener {

    public final CreateActivity activity;

    public CreateWatermarkDeclineListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.watermarkPrimary = true;
        activity.exportVideo();
    }
}
