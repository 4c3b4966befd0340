/*
 * Plays a finished video from the file path passed in the launching intent and lets the user share
 * it. onCreate sizes the top bar and buttons from the screen size, builds an ExoPlayer for
 * videoPath and attaches ResultPlayerListener. onPause and the listener both stop playback and
 * show the play button. shareVideo is static and reads videoPath from the activity it is given, so
 * it works only after that activity's onCreate has set the field.
 */
package in.jalvomex.rvmaster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.listeners.ResultActionClickListener;
import app.listeners.ResultBackClickListener;
import app.listeners.ResultToggleClickListener;
import app.ui.binding.VideoPlayerBinding;
import app.ads.AdManager;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;

public class ResultActivity extends BaseActivity {
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultExtractorsFactory extractorsFactory;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public TrackSelection.Factory trackSelectionFactory;
    /**
     * Cleared when the activity pauses or playback ends; while it is true, buffering shows the
     * progress bar.
     */
    public boolean autoPlay = true;
    /**
     * Set once in onCreate from the PATH extra and used by both playback and shareVideo.
     */
    public String videoPath;
    public VideoPlayerBinding binding;

    public static void shareVideo(ResultActivity activity) {
        try {
            Uri fileUri = Uri.fromFile(new File(activity.videoPath));
            String shareData = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.putExtra(Intent.EXTRA_TEXT, shareData);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        config.applyFontScale(binding.nameText, 40);

        // Uses the same 720x1280 reference scaling as the other screens: 100*1080/720 = 150 pixels
        // for the play button on a 1080-pixel-wide screen.
        int playSize = 100 * config.screenWidth / 720;
        FrameLayout.LayoutParams playBtnParams = new FrameLayout.LayoutParams(playSize, playSize, Gravity.CENTER);
        binding.playButton.setLayoutParams(playBtnParams);

        // The top bar is 100*1920/1280 = 150 pixels high on a 1920-pixel-high screen.
        int topHeight = 100 * config.screenHeight / 1280;
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight);
        binding.topLayout.setLayoutParams(topParams);

        int backSize = 70 * config.screenHeight / 1280;
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(backSize, backSize);
        backParams.rightMargin = 10 * config.screenWidth / 720;
        binding.backButton.setLayoutParams(backParams);

        // Weight 1 lets the name text take the row width that the fixed-size buttons leave.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = 15 * config.screenWidth / 720;
        binding.nameText.setLayoutParams(nameParams);

        int shareSize = 70 * config.screenHeight / 1280;
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(shareSize, shareSize);
        shareParams.leftMargin = 7 * config.screenWidth / 720;
        binding.shareButton.setLayoutParams(shareParams);

        // Weight 1 lets the player frame fill the space left in its LinearLayout. Its top and
        // bottom margins are 10*1920/1280 = 15 pixels each on a 1920-pixel-high screen.
        LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        allParams.bottomMargin = allParams.topMargin = 10 * config.screenHeight / 1280;
        binding.mainFrame.setLayoutParams(allParams);

        binding.playButton.setVisibility(View.GONE);
        // A GALLERY extra, whatever its value, only changes the title text.
        if (getIntent().hasExtra("GALLERY")) {
            binding.nameText.setText("Created Video");
        }
        // Requires the launching intent to carry extras with a PATH string; that string is parsed
        // as a Uri for playback.
        videoPath = getIntent().getExtras().getString("PATH");
        extractorsFactory = new DefaultExtractorsFactory();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        bandwidthMeter = new DefaultBandwidthMeter();
        mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        binding.videoPlayer.setPlayer(player);
        player.prepare(mediaSource);
        binding.videoPlayer.setResizeMode(0);

        player.setVideoScalingMode(1);
        player.setPlayWhenReady(true);

        player.verifyApplicationThread();
        // Registers ResultPlayerListener on the player's thread, adding it unless an equal holder
        // is already listed.
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(new ResultPlayerListener()));

        binding.layoutImage.setOnClickListener(new ResultToggleClickListener(this));
        binding.backButton.setOnClickListener(new ResultBackClickListener(this));
        binding.shareButton.setOnClickListener(new ResultActionClickListener(this));

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the promo image is reloaded each time the
        // screen returns.
        AdManager.getInstance().loadPromoImage(this, binding.bannerAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unlike PreviewActivity, this pauses without checking the progress bar and clears
            // autoPlay, so returning to the screen shows the play button instead of resuming.
            autoPlay = false;
            player.setPlayWhenReady(false);
            binding.playButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ResultPlayerListener extends Player.EventListener {
        // playback states: 2 buffering, 3 ready, 4 ended
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == 2) {
                if (autoPlay) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } else if (playbackState == 3) {
                binding.progressBar.setVisibility(View.GONE);
            } else if (playbackState == 4) {
                // Rewinds and pauses, keeping the player prepared, and clears autoPlay so later
                // buffering shows no spinner.
                autoPlay = false;
                player.seekTo(0L);
                player.setPlayWhenReady(false);
                binding.playButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
