/*
 * Action button handler that passes its ResultActivity to the static ResultActivity.shareVideo;
 * the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.ResultActivity;

public class ResultActionClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultActionClickListener(ResultActivity resultActivity) { activity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        ResultActivity.shareVideo(activity);
    }
}
