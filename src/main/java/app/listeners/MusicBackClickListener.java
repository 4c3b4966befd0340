/*
 * Click handler that calls onBackPressed on the MusicActivity it holds, the same method the system
 * back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.MusicActivity;

public class MusicBackClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public MusicBackClickListener(MusicActivity musicActivity) { activity = musicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
