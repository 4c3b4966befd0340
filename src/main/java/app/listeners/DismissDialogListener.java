/*
 * Handles a dialog button with an empty onClick, so pressing it does nothing beyond what the
 * dialog itself does.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
