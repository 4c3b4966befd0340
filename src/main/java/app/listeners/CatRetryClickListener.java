/*
 * Retry handler for a CatActivity dialog. Without a network it only shows a short toast. With one,
 * it calls tryShowAd and, if that returns false, shows the loading helper and restarts the ad
 * timer.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import in.jalvomex.rvmaster.CatActivity;

public class CatRetryClickListener implements DialogInterface.OnClickListener {

    public final CatActivity activity;

    public CatRetryClickListener(CatActivity catActivity) { activity = catActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.config.isNetworkAvailable(activity)) {
            if (!CatActivity.tryShowAd(activity)) {
                activity.loadingHelper.show();
                // The attempt count is cleared before startAdTimer, so this retry starts counting
                // from zero.
                activity.adAttempts = 0;
                activity.startAdTimer();
            }
        } else {
            Toast.makeText(activity, "No internet found!", Toast.LENGTH_SHORT).show();
        }
    }
}
