/*
 * Click handler that calls onBackPressed on the CatActivity it was built with, the same method the
 * system back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.CatActivity;

public class CatBackClickListener implements View.OnClickListener {
    public final CatActivity activity;

    public CatBackClickListener(CatActivity catActivity) { activity = catActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
