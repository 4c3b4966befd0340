/*
 * Shows a bottom-anchored, screen-wide dialog with three music actions for the hosting
 * CreateActivity: trim the current song, pick a new one, or go back to the default. Each click
 * handler casts the host to CreateActivity, works directly on its public fields, and dismisses the
 * activity's songEditDialog. The trim path lazily creates the activity's SongTrimDialog and shows
 * it. It then fills that dialog's range seekbar and time labels from musicPath, musicStart and
 * durationSeconds, fills its ad slot, and plays the song from musicStart with a stop callback
 * scheduled after durationSeconds. Layout sizes are scaled from AppConfig's screen metrics against
 * a 720 by 1280 reference.
 */
package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.veuisdk.view.CrystalRangeSeekbar;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ui.binding.MusicChooserBinding;

import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.MusicActivity;
import in.jalvomex.rvmaster.R;

import java.util.Random;

public class SongEditDialog extends Dialog
{
    public Context context;
    public MusicChooserBinding binding;
    /**
     * Process-wide AppConfig singleton; its screen size fields drive every layout measure below
     * and its applyFontScale sizes the labels.
     */
    public AppConfig config = AppConfig.getInstance();
    /**
     * Declared as the empty EditHost marker, but each click handler casts it to CreateActivity, so
     * any other host makes the first click throw ClassCastException.
     */
    public EditHost host;

    /**
     * Declares no methods; it only types the object handed to the constructor.
     */
    public interface EditHost {}

    /**
     * Stores the context and host only; the views are inflated in onCreate, which Dialog runs on
     * the first show, so binding stays null until then.
     */
    public SongEditDialog(Context context, EditHost host)
    {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.host = host;
    }

    /**
     * Replaces whatever the container holds with one ImageView as wide as the screen and 500/720
     * of that in height (screenWidth 1080 gives 1080 by 750), then asks AdManager.loadPromoBanner
     * to fill it. Any exception is printed and swallowed, which can leave the container empty.
     */
    public final void loadAd(Context mContext,final FrameLayout container) {
        try
        {
            container.removeAllViews();
            final ImageView adView = new ImageView(mContext);
            int width = config.screenWidth;
            int height = (500 * width) / 720;
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            container.addView(adView);
            AdManager.getInstance().loadPromoBanner(adView, mContext);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.song_edit_dialog, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);

        config.applyFontScale(binding.headerText, 35);
        config.applyFontScale(binding.trimText, 30);
        config.applyFontScale(binding.newText, 30);
        config.applyFontScale(binding.defaultText, 30);

        // Full screen width and anchored to the bottom centre, so the dialog sits along the bottom
        // edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(config.screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.mainLayout.setLayoutParams(params);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Vertical margins scale with screen height against 1280: on a 1920-pixel-tall screen
        // (20*1920)/1280 = 30 px. Integer division truncates, so very small screens can round to
        // 0.
        headerParams.topMargin=headerParams.bottomMargin= (20*config.screenHeight)/1280;
        // This left margin is derived from config.scale over 720, not from the screen width.
        headerParams.leftMargin=(10*config.scale)/720;
        binding.headerLayout.setLayoutParams(headerParams);

        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonRowParams.topMargin=buttonRowParams.bottomMargin= (20*config.screenHeight)/1280;
        binding.buttonLayout.setLayoutParams(buttonRowParams);

        // Each option column is a fifth of the screen width; only the middle new-music column gets
        // side margins of 50/720 of the width (75 px on a 1080-wide screen), which spaces the
        // three options apart.
        LinearLayout.LayoutParams newMusicParams = new LinearLayout.LayoutParams((config.screenWidth)/5, LinearLayout.LayoutParams.WRAP_CONTENT);
        newMusicParams.leftMargin=newMusicParams.rightMargin= (50*config.screenWidth)/720;
        binding.newMusicLayout.setLayoutParams(newMusicParams);

        LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams((config.screenWidth)/5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by the trim and default columns, so a later change to it
        // affects both.
        binding.trimMusicLayout.setLayoutParams(optionParams);
        binding.defaultMusicLayout.setLayoutParams(optionParams);

        // Square icons a seventh of the screen width, 154 px on a 1080-wide screen after
        // truncation.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((config.screenWidth)/7, (config.screenWidth)/7);
        binding.trimIcon.setLayoutParams(iconParams);
        binding.newIcon.setLayoutParams(iconParams);
        binding.defaultIcon.setLayoutParams(iconParams);

        // Square cancel button sized from the screen height, 60/1280 of it, which gives 90 px on a
        // 1920-tall screen.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams((60*config.screenHeight)/1280, (60*config.screenHeight)/1280);
        cancelParams.rightMargin= (15*config.screenWidth)/720;
        binding.cancelButton.setLayoutParams(cancelParams);

        binding.adbarFrame.setPadding((20*config.screenWidth)/720, (20*config.screenWidth)/720, (20*config.screenWidth)/720, (20*config.screenWidth)/720);


        // Cancel dismisses through the activity's songEditDialog reference rather than this, and
        // the isShowing check makes a repeated tap do nothing.
        binding.cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                CreateActivity activity = (CreateActivity) host;
                Dialog dialog = activity.songEditDialog;
                if (dialog != null && dialog.isShowing())
                {
                    activity.songEditDialog.dismiss();
                }
            }
        });

        // Trim flow: dismiss this dialog, reuse or create the activity's SongTrimDialog with the
        // activity as its SeekListener, and configure it only when it is not already on screen.
        binding.trimMusicLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CreateActivity activity = (CreateActivity) host;
                Dialog dialog = activity.songEditDialog;
                if (dialog != null && dialog.isShowing())
                {
                    activity.songEditDialog.dismiss();
                }
                if (activity.songTrimDialog == null)
                {
                    // Created once and cached on the activity, so later trims reuse the same
                    // dialog and its seekbar.
                    activity.songTrimDialog = new SongTrimDialog(activity, activity);
                }
                Dialog trimDialog = activity.songTrimDialog;
                if (trimDialog != null && !trimDialog.isShowing())
                {
                    // show() must come before any use of songDialog.binding, because that binding
                    // is created in SongTrimDialog.onCreate, which runs on the first show.
                    activity.songTrimDialog.show();
                    SongTrimDialog songDialog = activity.songTrimDialog;
                    String musicPath = activity.musicPath;
                    long duration = activity.durationSeconds;
                    long start = activity.musicStart;
                    // Song length in milliseconds comes from the file's metadata; durationSeconds
                    // is converted to milliseconds to give the fixed clip length.
                    long songLength = songDialog.getDurationMs(musicPath);
                    long clipLength = duration * 1000L;
                    // end is where the clip stops; start 20000 with a 10 s clip gives end 30000.
                    long end = start + clipLength;
                    // when the selection already ends at the end of the song, pull the range end back slightly
                    long rangeEnd = start == songLength - clipLength ? start - 100L + clipLength : end;
                    // With songLength 30000, a 10 s clip and start 20000, start equals 30000 -
                    // 10000, so rangeEnd is 29900; any other start keeps rangeEnd equal to end.
                    CrystalRangeSeekbar seekbar = songDialog.binding.rangeSeekbar;
                    // The track spans 0 to songLength, the gap is the clip length, and both start
                    // limits take rangeEnd; every field is assigned first and apply() is called
                    // last.
                    seekbar.absoluteMinValue = 0.0F;
                    seekbar.minValue = 0.0F;
                    seekbar.absoluteMaxValue = seekbar.maxValue = songLength;
                    seekbar.fixGap = clipLength;
                    seekbar.maxStartValue = seekbar.absoluteMaxStartValue = rangeEnd;
                    seekbar.apply();
                    // The selected start and end go on the range row and 0 and the song length on
                    // the track row, each padded with two spaces on its outer side.
                    songDialog.binding.startTimeText.setText("  " + songDialog.config.formatTime(start));
                    songDialog.binding.endTimeText.setText(songDialog.config.formatTime(end) + "  ");
                    songDialog.binding.trackStartText.setText("  " + songDialog.config.formatTime(0L));
                    songDialog.binding.trackEndText.setText(songDialog.config.formatTime(songLength) + "  ");
                    // pick at random which ad network is tried first
                    if (new Random().nextBoolean())
                    {
                        AppConfig trimConfig = songDialog.config;
                        // A loaded native ad takes the slot; the promo banner from
                        // songDialog.loadAd is used only when neither native flag is set.
                        if (trimConfig.googleNativeLoaded)
                        {
                            AdManager.getInstance().showGoogleNativeAd(songDialog.context, songDialog.binding.adContainer, R.layout.abc_unified);
                        }
                        else if (trimConfig.facebookNativeLoaded)
                        {
                            AdManager.getInstance().showNativeAd(songDialog.context, songDialog.binding.adContainer, R.layout.abc_fb);
                        }
                        else
                        {
                            songDialog.loadAd(songDialog.context, songDialog.binding.adContainer);
                        }
                    }
                    else
                    {
                        AppConfig trimConfig = songDialog.config;
                        if (trimConfig.facebookNativeLoaded)
                        {
                            AdManager.getInstance().showNativeAd(songDialog.context, songDialog.binding.adContainer, R.layout.abc_fb);
                        }
                        else if (trimConfig.googleNativeLoaded)
                        {
                            AdManager.getInstance().showGoogleNativeAd(songDialog.context, songDialog.binding.adContainer, R.layout.abc_unified);
                        }
                        else
                        {
                            songDialog.loadAd(songDialog.context, songDialog.binding.adContainer);
                        }
                    }
                    try
                    {
                        // The player and both handlers are created together on the first trim and
                        // kept on the activity, so later trims reuse them.
                        if (activity.mediaPlayer == null)
                        {
                            activity.mediaPlayer = new MediaPlayer();
                            activity.playHandler = new Handler();
                            activity.progressHandler = new Handler();
                        }
                        // reset() returns a reused player to the idle state so setDataSource can
                        // be called again; prepare() is synchronous, so start() runs once the file
                        // is ready.
                        activity.mediaPlayer.reset();
                        activity.mediaPlayer.setDataSource(activity.musicPath);
                        activity.mediaPlayer.prepare();
                        // musicStart is in milliseconds and is narrowed to int for seekTo.
                        activity.mediaPlayer.seekTo((int) activity.musicStart);
                        activity.mediaPlayer.start();
                        // Removing any pending playbackRunnable first leaves a single stop
                        // callback, posted durationSeconds later; 15 s becomes 15000 ms.
                        activity.playHandler.removeCallbacks(activity.playbackRunnable);
                        activity.playHandler.postDelayed(activity.playbackRunnable, activity.durationSeconds * 1000L);
                    }
                    catch (Exception ex)
                    {
                        // A file that cannot be opened or prepared is only logged; the trim dialog
                        // stays open without playback.
                        ex.printStackTrace();
                    }
                }
            }
        });

        // Opens MusicActivity for a result under request code 200, passing the clip length in
        // seconds as the DURATION extra.
        binding.newMusicLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CreateActivity activity = (CreateActivity) host;
                Dialog dialog = activity.songEditDialog;
                if (dialog != null && dialog.isShowing())
                {
                    activity.songEditDialog.dismiss();
                }
                Intent intent = new Intent(activity, MusicActivity.class);
                intent.putExtra("DURATION", activity.durationSeconds);
                activity.startActivityForResult(intent, 200);
            }
        });


        binding.defaultMusicLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CreateActivity activity = (CreateActivity) host;
                // The music path becomes an empty string and the name label reads Change Music
                // before the dialog closes.
                activity.musicPath = "";
                activity.binding.nameView.setText("Change Music");
                Dialog dialog = activity.songEditDialog;
                if (dialog != null && dialog.isShowing())
                {
                    activity.songEditDialog.dismiss();
                }
            }
        });
    }
}
