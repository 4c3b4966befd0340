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
        MusicAdapter.MusicListener listener = holder.adapter.listener;
        int i = position;
        // The listener must be a MusicActivity; any other implementation throws ClassCastException
        // here.
        MusicActivity activity = ((MusicActivity) listener);
        // tapping the playing song stops it, any other song starts playing
        if (i == activity.selectedIndex) {
            // The index is updated before being copied into the adapter, so both agree after a
            // tap.
            activity.selectedIndex = -1;
            activity.stopPlayback();
        } else {
            activity.selectedIndex = i;
            activity.startPlayback(activity.songs.get(i).path);
        }
        (activity).songAdapter.selectedPosition = ((MusicActivity) listener).selectedIndex;
        (activity).songAdapter.notifyDataSetChanged();
    }
}
