/*
 * Toggles playback for a tapped song row and mirrors the choice into the adapter's selected row.
 */
package app.adapters;

import android.view.View;

import in.jalvomex.rvmaster.MusicActivity;

public class SongSelectClickListener implements View.OnClickListener {
    public final MusicAdapter.SongViewHolder holder;
    public final int position;

    public SongSelectClickListener(MusicAdapter.SongViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MusicActivity activity = (MusicActivity) holder.adapter.listener;
        // tapping the playing song stops it, any other song starts playing
        if (position == activity.selectedIndex) {
            activity.selectedIndex = -1;
            activity.stopPlayback();
        } else {
            activity.selectedIndex = position;
            activity.startPlayback(activity.songs.get(position).path);
        }
        // Copying the index and rebinding every row redraws both rows: with selectedIndex 2,
        // tapping row 4 sets 4 and row 2 returns to the play icon; tapping row 4 again sets -1 and
        // stops playback.
        activity.songAdapter.selectedPosition = activity.selectedIndex;
        activity.songAdapter.notifyDataSetChanged();
    }
}
