/*
 * Sets cropTabSelected to true before updateTabs, so a later save through CropSaveClickListener
 * writes the cropped image.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.CropActivity;

public class CropEnableClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropEnableClickListener(CropActivity cropActivity) { activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.cropTabSelected = true;
        activity.updateTabs();
    }
}
