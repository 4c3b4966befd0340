/*
 * Play/pause toggle for the result player that flips autoPlay and the player's play-when-ready
 * state together on each click.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.ResultActivity;

public class ResultToggleClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultToggleClickListener(ResultActivity resultActivity) { activity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        // autoPlay and the value passed to player.setPlayWhenReady are always set to the same boolean.
        if (activity.autoPlay) {
            activity.autoPlay = false;
            activity.player.setPlayWhenReady(false);
            // The play button's visibility follows the new autoPlay value: VISIBLE when it becomes
            // false, GONE when it becomes true.
            activity.binding.playButton.setVisibility(View.VISIBLE);
        } else {
            activity.autoPlay = true;
            activity.player.setPlayWhenReady(true);
            activity.binding.playButton.setVisibility(View.GONE);
        }
    }
}
