/*
 * Click handler that calls onBackPressed on the CropActivity it holds, the same method the system
 * back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.CropActivity;

public class CropBackClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropBackClickListener(CropActivity cropActivity) { activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
