/*
 * Click handler that calls onBackPressed on the ResultActivity it holds, the same method the
 * system back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.ResultActivity;

public class ResultBackClickListener implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultBackClickListener(ResultActivity resultActivity) { activity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
