package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.music.dialog.SongEditDialog;
import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.MusicActivity;
import in.jalvomex.rvmaster.R;

import java.util.Random;

/**
 * Next button. It opens the music picker when no audio is chosen yet. Otherwise it shows the song
 * edit dialog with a native ad.
 */
public class CreateNextClickListener implements View.OnClickListener {

    public final CreateActivity activity;

    public CreateNextClickListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onClick(View v) {
        // musicPath must be non-null here. An empty path sends the user to MusicActivity, which
        // receives the video length in seconds.
        if (activity.musicPath.equals("")) {
            Intent intent = new Intent(activity, MusicActivity.class);
            intent.putExtra("DURATION", activity.durationSeconds);
            // The result comes back to CreateActivity under request code 200.
            activity.startActivityForResult(intent, 200);
        } else {
            // The dialog is created once and reused on later clicks.
            if (activity.songEditDialog == null) {
                activity.songEditDialog = new SongEditDialog(activity, activity);
            }
            // Clicks are ignored while the dialog is already showing, so the ad is not loaded
            // twice.
            if (activity.songEditDialog != null && !activity.songEditDialog.isShowing()) {
                activity.songEditDialog.show();
                SongEditDialog songEditDialog = activity.songEditDialog;
                // Pick at random which ad network to try first
                // Each branch tries the two ready networks in opposite order. If neither flag is
                // set, loadAd requests a fresh ad into the same container.
                if (new Random().nextBoolean()) {
                    if (songEditDialog.config.googleNativeLoaded) {
                        AdManager.getInstance().showGoogleNativeAd(songEditDialog.context, songEditDialog.binding.adbarFrame, R.layout.abc_unified);
                    } else if (songEditDialog.config.facebookNativeLoaded) {
                        AdManager.getInstance().showNativeAd(songEditDialog.context, songEditDialog.binding.adbarFrame, R.layout.abc_fb);
                    } else {
                        songEditDialog.loadAd(songEditDialog.context, songEditDialog.binding.adbarFrame);
                    }
                } else {
                    if (songEditDialog.config.facebookNativeLoaded) {
                        AdManager.getInstance().showNativeAd(songEditDialog.context, songEditDialog.binding.adbarFrame, R.layout.abc_fb);
                    } else if (songEditDialog.config.googleNativeLoaded) {
                        AdManager.getInstance().showGoogleNativeAd(songEditDialog.context, songEditDialog.binding.adbarFrame, R.layout.abc_unified);
                    } else {
                        songEditDialog.loadAd(songEditDialog.context, songEditDialog.binding.adbarFrame);
                    }
                }
            }
        }
    }
}
