/*
 * Handles the retry button of a connection dialog. When the network is up it first tries a
 * rewarded ad; if showRewardedAd returns false, it shows dialogHelper and restarts the retry
 * timer. With no network it only shows a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import in.jalvomex.rvmaster.MainActivity;

public class RetryConnectionListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RetryConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.config.isNetworkAvailable(activity)) {
            if (!MainActivity.showRewardedAd(activity)) {
                activity.dialogHelper.show();
                // The count is reset before startRetryTimer, so the new run counts from zero.
                activity.retryCount = 0;
                activity.startRetryTimer();
            }
        } else {
            Toast.makeText(activity, "No internet found!", Toast.LENGTH_SHORT).show();
        }
    }

}
