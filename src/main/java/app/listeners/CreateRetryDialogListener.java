/*
 * Positive "Watch Now" button handler of the watermark dialog built by
 * CreateWatermarkClickListener. Without a network it shows a toast. With one, a false result from
 * CreateActivity.tryShowAd shows the loading helper, resets adRetryCount and starts a new ad
 * countdown.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import in.jalvomex.rvmaster.CreateActivity;

public class CreateRetryDialogListener implements DialogInterface.OnClickListener {

    public final CreateActivity activity;

    public CreateRetryDialogListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.config.isNetworkAvailable(activity)) {
            if (!CreateActivity.tryShowAd(activity)) {
                activity.loadingHelper.show();
                activity.adRetryCount = 0;
                activity.startAdCountdown();
            }
        } else
            Toast.makeText(activity, "No internet connected!", Toast.LENGTH_SHORT).show();
    }
}
