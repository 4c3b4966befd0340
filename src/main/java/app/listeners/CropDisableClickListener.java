/*
 * Click handler that clears cropTabSelected and then calls updateTabs; CropSaveClickListener reads
 * that flag to take the snapshot path instead of cropping.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.CropActivity;

public class CropDisableClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropDisableClickListener(CropActivity cropActivity) { activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.cropTabSelected = false;
        activity.updateTabs();
    }
}
