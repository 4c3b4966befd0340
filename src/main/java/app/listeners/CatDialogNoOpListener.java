/*
 * Dialog button handler whose onClick does nothing with the dialog or the button index; the
 * CatActivity passed in is only stored.
 */
package app.listeners;

import android.content.DialogInterface;

import in.jalvomex.rvmaster.CatActivity;

public class CatDialogNoOpListener implements DialogInterface.OnClickListener {
    public final CatActivity activity;

    public CatDialogNoOpListener(CatActivity catActivity) { activity = catActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
