/*
 * Click handler that calls onBackPressed on the PreviewActivity it holds, the same method the
 * system back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PreviewActivity;

public class PreviewBackClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewBackClickListener(PreviewActivity previewActivity) { activity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
