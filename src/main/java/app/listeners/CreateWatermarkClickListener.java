/*
 * Export button handler for CreateActivity. It pauses playback, then either exports at once or,
 * when watermarkPrimary is true, first asks in an AlertDialog. That dialog's Watch Now button goes
 * to CreateRetryDialogListener and its Use Watermark button goes to
 * CreateWatermarkDeclineListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.jalvomex.rvmaster.CreateActivity;

public class CreateWatermarkClickListener implements View.OnClickListener {

    public final CreateActivity activity;

    public CreateWatermarkClickListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused on both paths, before any dialog appears or the export starts.
        CreateActivity.pausePlayback(activity);
        if (activity.watermarkPrimary) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setTitle("Remove watermark?");
            builder.setMessage("Would you like to remove watermark? Watch video ad to remove watermark!");
            builder.setPositiveButton("Watch Now", new CreateRetryDialogListener(activity));
            builder.setNegativeButton("Use Watermark", new CreateWatermarkDeclineListener(activity));

            AlertDialog dialog = builder.create();

            // show() must come before the lookups below: until the dialog is shown its title,
            // message and buttons are not created, getButton returns null, and setTypeface would
            // fail.
            dialog.show();
            // The title view has no public android.R.id constant, so its id is looked up by name
            // in the android package.
            int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
            TextView title = dialog.findViewById(titleId);
            title.setTypeface(activity.config.font);
            TextView message = dialog.findViewById(android.R.id.message);
            message.setTypeface(activity.config.font);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTypeface(activity.config.font);
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTypeface(activity.config.font);
        } else {
            activity.exportVideo();
        }

    }
}
