package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.MusicActivity;

/**
 * Action button handler for MusicActivity. It hands the current activity to the static
 * finishWithEmptyResult.
 */
public class MusicActionClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public MusicActionClickListener(MusicActivity musicActivity) { activity = musicActivity;
    }

    @Override
    public void onClick(View v) {
        MusicActivity.finishWithEmptyResult(activity);
    }
}
