/*
 * Handles the use button of the selected song row: opens the activity's trim dialog, resets its
 * range bar and time labels for the selected song, fills its ad slot, and restarts playback with
 * seeking enabled. The dialog is created once and kept on MusicActivity, so later taps reuse it.
 */
package app.adapters;

import android.view.View;

import app.ads.AdManager;
import app.music.dialog.SongTrimDialog;

import com.veuisdk.view.CrystalRangeSeekbar;

import in.jalvomex.rvmaster.MusicActivity;
import in.jalvomex.rvmaster.R;

import java.util.Random;

public class SongPreviewClickListener implements View.OnClickListener {
    public final MusicAdapter.SongViewHolder holder;
    public final int position;

    public SongPreviewClickListener(MusicAdapter.SongViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be MusicActivity; the activity holds the dialog, song list
        // and playback state used below.
        MusicActivity musicActivity = (MusicActivity) holder.adapter.listener;
        if (musicActivity.songTrimDialog == null) {
            musicActivity.songTrimDialog = new SongTrimDialog(musicActivity, musicActivity);
        }
        if (!musicActivity.songTrimDialog.isShowing()) {
            musicActivity.songTrimDialog.show();
            SongTrimDialog dialog = musicActivity.songTrimDialog;
            // The song comes from the activity's selectedIndex, not from this listener's position;
            // the two agree while the adapter's selectedPosition is kept equal to selectedIndex,
            // as SongSelectClickListener does, because the button shows only on that row.
            String songPath = musicActivity.songs.get(musicActivity.selectedIndex).path;
            // reset the range bar to the whole song, with the start it returns, and fix the selected range to the video length
            musicActivity.seekPosition = musicActivity.gapEndValue = 0;
            CrystalRangeSeekbar rangeSeekbar = dialog.binding.rangeSeekbar;
            rangeSeekbar.absoluteMinValue = 0.0F;
            rangeSeekbar.minValue = 0.0F;
            rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxValue = dialog.getDurationMs(songPath);
            // Range length in milliseconds from the activity's durationSeconds: 30 seconds gives
            // 30000, which also becomes the end-time label.
            long rangeLength = musicActivity.durationSeconds * 1000L;
            rangeSeekbar.fixGap = rangeLength;
            rangeSeekbar.apply();
            dialog.binding.startTimeText.setText("  " + dialog.config.formatTime(0L));
            dialog.binding.endTimeText.setText(dialog.config.formatTime(rangeLength) + "  ");
            dialog.binding.trackStartText.setText("  " + dialog.config.formatTime(0L));
            dialog.binding.trackEndText.setText(dialog.config.formatTime(dialog.getDurationMs(songPath)) + "  ");
            // A coin flip picks which loaded native ad is tried first; with neither loaded, the
            // dialog's own loadAd fills the container.
            if (new Random().nextBoolean()) {
                if (dialog.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(dialog.context, dialog.binding.adContainer, R.layout.abc_unified);
                } else if (dialog.config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(dialog.context, dialog.binding.adContainer, R.layout.abc_fb);
                } else {
                    dialog.loadAd(dialog.context, dialog.binding.adContainer);
                }
            } else {
                if (dialog.config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(dialog.context, dialog.binding.adContainer, R.layout.abc_fb);
                } else if (dialog.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(dialog.context, dialog.binding.adContainer, R.layout.abc_unified);
                } else {
                    dialog.loadAd(dialog.context, dialog.binding.adContainer);
                }
            }
        }
        // Runs even when the dialog was already showing, so a repeat tap restarts the song without
        // resetting the range.
        musicActivity.isSeekEnabled = true;
        musicActivity.startPlayback(musicActivity.songs.get(musicActivity.selectedIndex).path);
    }
}
