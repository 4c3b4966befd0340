/*
 * Handles a dialog button by finishing the SplashActivity it holds, which closes that screen when
 * the button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.SplashActivity;

public class ExitAppListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public ExitAppListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
