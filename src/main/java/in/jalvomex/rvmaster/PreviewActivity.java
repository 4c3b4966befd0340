/*
 * Previews the selected effect's video and lets the user either fetch the effect's bundle and go
 * on to CreateActivity, or fetch the video itself to share it. onCreate plays a local output.mp4
 * when the effect's folder already exists in the directory from getVideoDirPath, and otherwise
 * streams config.selectedEffect.videoUrl. downloadVideo and shareOrDownload each look for their
 * file first and start a background task only when it is missing. openVideo closes the dialog and
 * re-runs the path that shareMode picks, so once the file exists the second pass acts on it. The
 * inner listener and onPause share autoPlay and the play button's visibility.
 */
package in.jalvomex.rvmaster;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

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

import app.listeners.PreviewBackClickListener;
import app.listeners.PreviewPlayClickListener;
import app.listeners.PreviewStopClickListener;
import app.listeners.PreviewToggleClickListener;
import app.ui.binding.VideoPreviewBinding;
import app.ads.AdManager;
import media.common.dialog.DownloadDialog;
import app.download.AssetDownloadTask;
import app.download.FileDownloadTask;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;

/**
 * Serves as the callback for both download tasks and as the dialog's host, so one progressDialog
 * reports on whichever task is running.
 */
public class PreviewActivity extends BaseActivity implements AssetDownloadTask.Callback,
        DownloadDialog.DialogHost, FileDownloadTask.Callback {
    public VideoPreviewBinding binding;
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultExtractorsFactory extractorsFactory;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public TrackSelection.Factory trackSelectionFactory;
    /**
     * Created once in onCreate and shared by both download paths; downloadFailed, openVideo and
     * onDismiss all close it.
     */
    public DownloadDialog progressDialog;
    /**
     * Kept so onDismiss can cancel them while they are RUNNING; each path puts a new task in its
     * field on every start.
     */
    public AssetDownloadTask downloadTask;
    public FileDownloadTask movieDownloadTask;
    /**
     * True until playback first ends or the activity pauses; while it is true, buffering shows the
     * progress bar. Nothing here sets it back to true.
     */
    public boolean autoPlay = true;
    /**
     * Picks the branch openVideo takes: true shares the downloaded video, false goes on toward
     * CreateActivity.
     */
    public boolean shareMode = false;

    /**
     * Returns the app-private directory named by config.effectTag, creating it when absent;
     * onCreate and downloadVideo both look for per-effect folders inside it.
     */
    public final String getVideoDirPath() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(config.effectTag, Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    /**
     * Because each path checks for its file before downloading, a call made once the file exists
     * ends in CreateActivity or the share intent instead of another download.
     */
    public void openVideo() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (shareMode) {
            shareOrDownload();
        } else {
            downloadVideo();
        }
    }

    /**
     * Called by either download task when its download failed: closes the dialog, says so and
     * opens nothing.
     */
    public void downloadFailed() {
        progressDialog.dismiss();
        Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        // Passes this activity twice: once as context and once as its DialogHost.
        progressDialog = new DownloadDialog(this, this);

        // Sizes scale from a 720x1280 reference layout: on a 1080-pixel-wide screen the play
        // button is 100*1080/720 = 150 pixels square. Integer division rounds down.
        int playSize = 100 * config.screenWidth / 720;
        FrameLayout.LayoutParams playBtnParams = new FrameLayout.LayoutParams(playSize, playSize, Gravity.CENTER);
        binding.playButton.setLayoutParams(playBtnParams);

        FrameLayout.LayoutParams createParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // On a 1920-pixel-high screen the margin is 20*1920/1280 = 30 pixels.
        createParams.bottomMargin = 20 * config.screenHeight / 1280;
        binding.createButton.setLayoutParams(createParams);

        // The back button's side scales with height (70*1920/1280 = 105 pixels), while its side
        // margin scales with width.
        int backSize = 70 * config.screenHeight / 1280;
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(backSize, backSize, Gravity.TOP | Gravity.LEFT);
        backParams.rightMargin = 10 * config.screenWidth / 720;
        backParams.topMargin = backParams.bottomMargin = 10 * config.screenHeight / 1280;
        binding.backButton.setLayoutParams(backParams);

        // The share button is 60*1920/1280 = 90 pixels square on a 1920-pixel-high screen.
        int shareSize = 60 * config.screenHeight / 1280;
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(shareSize, shareSize, Gravity.TOP | Gravity.RIGHT);
        shareParams.rightMargin = 10 * config.screenWidth / 720;
        shareParams.topMargin = shareParams.bottomMargin = 10 * config.screenHeight / 1280;
        binding.shareButton.setLayoutParams(shareParams);

        // Padding scales config.scale rather than width or height; with a scale of 720 it comes to
        // 35 pixels.
        int textPadding = 35 * config.scale / 720;
        binding.createButton.setPadding(textPadding, 0, textPadding, 0);
        config.applyFontScale(binding.createButton, 33);

        // Stays hidden until playback ends or the activity pauses; the listener and onPause are
        // what show it.
        binding.playButton.setVisibility(View.GONE);
        // Takes the last path segment of the effect's zip link and drops .zip, so a link ending in
        // /effect1.zip names a folder effect1. downloadVideo derives the same name, and the two
        // must stay in step or a downloaded effect would not be found.
        String videoName = config.selectedEffect.linkUrl.substring(config.selectedEffect.linkUrl.lastIndexOf("/") + 1).replace(".zip", "");
        File videoFile = new File(getVideoDirPath() + File.separator + videoName);
        // If that folder exists, the preview plays effect1/output.mp4 from disk; otherwise it
        // streams the remote videoUrl.
        String videoPath = videoFile.exists() ? videoFile.getPath() + File.separator + "output.mp4" : config.selectedEffect.videoUrl;
        extractorsFactory = new DefaultExtractorsFactory();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        bandwidthMeter = new DefaultBandwidthMeter();
        // The two nulls leave the source with no event handler and no listener.
        mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        binding.videoPlayer.setPlayer(player);
        // prepare starts loading, and setPlayWhenReady(true) below begins playback once enough is
        // buffered, which moves the listener through buffering and ready.
        player.prepare(mediaSource);
        binding.videoPlayer.setResizeMode(0);

        player.setVideoScalingMode(1);
        player.setPlayWhenReady(true);

        // verifyApplicationThread checks the thread before the player's listener list is touched
        // directly. addIfAbsent adds the holder unless an equal one is already in that list.
        player.verifyApplicationThread();
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(new PreviewPlayerListener()));

        // Each click listener receives this activity so it can act on its public fields and
        // methods.
        binding.layoutImage.setOnClickListener(new PreviewToggleClickListener(this));
        binding.createButton.setOnClickListener(new PreviewStopClickListener(this));
        binding.backButton.setOnClickListener(new PreviewBackClickListener(this));
        binding.shareButton.setOnClickListener(new PreviewPlayClickListener(this));

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    /**
     * Releasing frees the player's resources; an exception is only logged, so teardown goes on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels whichever download task is still RUNNING, with cancel(true) allowed to interrupt its
     * thread, then closes the dialog if it is showing. The two cancels are guarded separately, so
     * a failure while cancelling one still lets the other be cancelled.
     */
    @Override
    public void onDismiss() {
        try {
            if (downloadTask != null
                    && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
                downloadTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (movieDownloadTask != null
                    && movieDownloadTask.getStatus() == AsyncTask.Status.RUNNING) {
                movieDownloadTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses only when the progress bar is hidden. While the bar shows (buffering with
            // autoPlay on), the play state is left as it is.
            if (binding.progressBar.getVisibility() == View.GONE) {
                autoPlay = false;
                player.setPlayWhenReady(false);
                binding.playButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the effect's folder already exists under getVideoDirPath, goes straight to
     * CreateActivity; otherwise shows the dialog and fetches the bundle from linkUrl.
     */
    public final void downloadVideo() {
        String videoName = config.selectedEffect.linkUrl.substring(config.selectedEffect.linkUrl.lastIndexOf("/") + 1).replace(".zip", "");
        File videoFile = new File(getVideoDirPath() + File.separator + videoName);
        if (videoFile.exists()) {
            startActivity(new Intent(this, CreateActivity.class));
        } else {
            // The dialog is shown and labelled only when it is not already visible, so a repeat
            // call keeps the current one; progress is reset to 0 in both cases.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setLabel("Downloading...");
            }
            progressDialog.setProgress(0);
            downloadTask = new AssetDownloadTask(this, config.selectedEffect.linkUrl, this);
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // behind them on the default serial executor.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Looks for the video in a public Movies subfolder named config.appName. It shares the video
     * when it is there and downloads it to that spot otherwise.
     */
    public final void shareOrDownload() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), config.appName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String videoUrl = config.selectedEffect.videoUrl;
        // A videoUrl ending in /clip.mp4 gives video_clip.mp4. This same path is handed to
        // FileDownloadTask as its target, so the next call finds the file.
        String videoNameMain = "video_" + videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
        String path = folder.getPath() + File.separator + videoNameMain;
        File videoFile = new File(path);
        if (videoFile.exists()) {
            try {
                // Sends a file URI to the video as the stream, with a Google Play link built from
                // this package name as the text. Any failure to start the intent is only logged.
                Uri fileUri = Uri.fromFile(new File(path));
                String shareData = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                intent.putExtra(Intent.EXTRA_TEXT, shareData);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setLabel("Downloading...");
            }
            progressDialog.setProgress(0);
            movieDownloadTask = new FileDownloadTask(this, config.selectedEffect.videoUrl, path, this);
            movieDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reacts to playback state changes, sharing autoPlay and the play button's visibility with
     * onPause.
     */
    public class PreviewPlayerListener extends Player.EventListener {
        // playback states: 2 buffering, 3 ready, 4 ended
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == 2) {
                // The spinner appears only while autoPlay is still true, so buffering after
                // playback has once ended or paused shows nothing.
                if (autoPlay) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } else if (playbackState == 3) {
                binding.progressBar.setVisibility(View.GONE);
            } else if (playbackState == 4) {
                // At the end the player rewinds to 0 and pauses instead of stopping, so it stays
                // prepared with the play button shown over the start.
                autoPlay = false;
                player.seekTo(0L);
                player.setPlayWhenReady(false);
                binding.playButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
