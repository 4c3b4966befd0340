/*
 * Runs the edit-and-export flow for one unpacked template. onCreate reads template.json from the
 * template folder into imageList, textFields and textPlaces, sizes the views from the template's
 * frame, builds the tiles and starts ExoPlayer on the folder's output.mp4. Photo and music choices
 * come back through onActivityResult, and the trim dialog drives musicStart through onSeekTo and
 * onMarkerSelected while playbackRunnable loops the chosen part. exportVideo turns the current
 * state into ffmpeg arguments, and CommandTask runs them off the UI thread and feeds stderr lines
 * to updateProgress. A finished rewarded video arrives as message 127 and exports without the
 * watermark.
 */
package in.jalvomex.rvmaster;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.unity3d.ads.UnityAds;
import com.veuisdk.model.Image;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.PhotoAdapter2;
import app.ads.AdManager;
import app.download.Constants;
import app.listeners.CreateBackClickListener;
import app.listeners.CreateNextClickListener;
import app.listeners.CreateWatermarkClickListener;
import app.model.FormField;
import app.model.Option;
import app.music.dialog.SongEditDialog;
import app.music.dialog.SongTrimDialog;
import app.music.dialog.TextEditDialog;
import app.ui.binding.VideoActivityBinding;
import ffmpeg.command.CommandTask;
import ffmpeg.command.OutputSink;
import media.common.dialog.DownloadDialog;

import in.jalvomex.rvmaster.base.BaseActivity;
import in.jalvomex.rvmaster.base.LoadingDialog;
import util.FfmpegUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edit screen for the unpacked template of config.selectedEffect. It plays the effect clip, lets
 * the user replace the photos, fill in the texts and pick music, then exports the video with
 * ffmpeg and opens ResultActivity on it.
 */
public class CreateActivity extends BaseActivity implements OutputSink, PhotoAdapter2.PhotoCallback,
        SongEditDialog.EditHost, SongTrimDialog.SeekListener, TextEditDialog.TextHost, DownloadDialog.DialogHost {

    /**
     * Set while this screen is alive. Message 127 arrives when the rewarded video has finished, and
     * exports without the watermark.
     */
    public static Handler exportHandler;

    public VideoActivityBinding binding;
    /**
     * Replaced as a whole by the picker result in onActivityResult; each Image's path is what the
     * tile shows and what the export reads.
     */
    public ArrayList<Image> imageList = new ArrayList<>();
    /**
     * textFields and textPlaces are filled together, so index n of one matches index n of the
     * other.
     */
    public ArrayList<FormField> textFields = new ArrayList<>();
    /**
     * Where each text is drawn, in template pixels: x, y and font size, in the order of textFields.
     */
    public List<int[]> textPlaces = new ArrayList<>();
    /**
     * Rebuilt by setTiles: one type-1 entry per photo, then at most one type-2 text entry.
     */
    public ArrayList<Option> options = new ArrayList<>();
    public PhotoAdapter2 photoAdapter;
    public TextEditDialog textDialog;
    public SongEditDialog songEditDialog;
    public SongTrimDialog songTrimDialog;

    // Music player for the chosen song; SongEditDialog creates it with both handlers.
    public MediaPlayer mediaPlayer;
    public Handler playHandler, progressHandler;
    /**
     * Empty means no song: exportVideo then adds no music input and maps the clip's own audio, if
     * there is any.
     */
    public String musicPath = "";
    /**
     * Start of the chosen part of the song in ms. musicStartSaved is the start last kept, which a
     * cancelled trim goes back to.
     */
    public long musicStart = 0, musicStartSaved = 0;
    /**
     * Read from template.json, and 0 when the key is missing. It sets each photo's share, the -t
     * limits, the song loop length and the progress percent, which is skipped at 0.
     */
    public long durationSeconds = 0;
    /**
     * Defaults used when template.json has no width or height, or could not be read.
     */
    public int videoWidth = 720, videoHeight = 1280;
    public String templateDir;

    /**
     * Starts true; only message 127 on exportHandler sets it false, just before that export.
     */
    public boolean watermarkPrimary = true;
    public LoadingDialog loadingHelper;
    /**
     * Counts the polls made by startAdCountdown.
     */
    public int adRetryCount = 0;
    public DownloadDialog progressDialog;
    /**
     * Each exportVideo call sets it to a new timestamped file.
     */
    public String outputPath;

    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultExtractorsFactory extractorsFactory;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public TrackSelection.Factory trackSelectionFactory;
    /**
     * True while the user wants the clip playing; a tap toggles it, and pausePlayback and the
     * ended state clear it.
     */
    public boolean autoPlay = true;

    /**
     * Jumps back to the chosen start when the clip length has played, so the chosen part of the
     * song keeps looping while it is trimmed.
     */
    public Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                mediaPlayer.seekTo((int) musicStart);
                playHandler.removeCallbacks(playbackRunnable);
                // With a 15 s template the loop restarts every 15000 ms, counted from this seek.
                playHandler.postDelayed(playbackRunnable, durationSeconds * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asks Unity for the rewarded video. True when it is being shown; the reward then comes back
     * through exportHandler.
     */
    public static boolean tryShowAd(CreateActivity activity) {
        if (UnityAds.isReady("rewardedVideo")) {
            // Marks which screen asked, before the video starts.
            activity.config.rewardSource = 3;
            UnityAds.show(activity, "rewardedVideo");
            return true;
        }
        return false;
    }

    /**
     * Stops the clip and the music, and brings back the play image.
     */
    public static void pausePlayback(CreateActivity activity) {
        try {
            // Cleared first, so a buffering state during the pause shows no spinner.
            activity.autoPlay = false;
            activity.player.setPlayWhenReady(false);
            activity.binding.playButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the music stops even if a player step threw.
        activity.stopMusic();
    }

    /**
     * The unpacked template: the effect directory named after config.effectTag, then the zip's
     * name without ".zip", as PreviewActivity finds it.
     */
    public final String getTemplateDirPath() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(config.effectTag, Context.MODE_PRIVATE);
        // Example: a linkUrl ending in a/b/love_01.zip gives love_01; every .zip in the name is
        // removed, not just the last one.
        String videoName = config.selectedEffect.linkUrl.substring(config.selectedEffect.linkUrl.lastIndexOf("/") + 1).replace(".zip", "");
        return directory.getAbsolutePath() + File.separator + videoName;
    }

    public final String getWorkDirPath() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(Constants.workDirName, Context.MODE_PRIVATE);
        // getDir creates the folder itself; this check only repeats that when the folder is
        // missing.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);
        loadingHelper = new LoadingDialog(this);
        progressDialog = new DownloadDialog(this, this);
        textDialog = new TextEditDialog(this, this);

        // Bound to the main looper, so exportVideo runs on the UI thread whatever thread sends
        // 127.
        exportHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 127) {
                    watermarkPrimary = false;
                    exportVideo();
                }
            }
        };

        // Needed before the template is read and before the player's source is built, since both
        // use it.
        templateDir = getTemplateDirPath();
        // template.json: duration in seconds, the frame size, one entry per photo and per text
        try {
            InputStream input = new FileInputStream(new File(templateDir, "template.json"));
            // The buffer takes the file's full length, and the loop keeps reading until every byte
            // is in.
            byte[] data = new byte[(int) new File(templateDir, "template.json").length()];
            int read = 0;
            while (read < data.length) {
                read += input.read(data, read, data.length - read);
            }
            input.close();
            JSONObject template = new JSONObject(new String(data, "UTF-8"));
            // optLong and optInt fall back to 0 or to the defaults instead of throwing; getString
            // on file does throw.
            durationSeconds = template.optLong("duration");
            videoWidth = template.optInt("width", videoWidth);
            videoHeight = template.optInt("height", videoHeight);
            JSONArray images = template.optJSONArray("images");
            for (int n = 0; images != null && n < images.length(); n++) {
                JSONObject item = images.getJSONObject(n);
                Image image = new Image();
                // Both paths start as the template's own photo in the template folder.
                image.originalPath = image.path = templateDir + File.separator + item.getString("file");
                // A photo without a size is taken as frame-sized.
                image.width = item.optInt("width", videoWidth);
                image.height = item.optInt("height", videoHeight);
                imageList.add(image);
            }
            JSONArray texts = template.optJSONArray("texts");
            for (int n = 0; texts != null && n < texts.length(); n++) {
                JSONObject item = texts.getJSONObject(n);
                FormField field = new FormField();
                field.type = item.optString("type");
                field.label = item.optString("label");
                field.value = item.optString("value");
                field.dateFormat = item.optString("dateFormat");
                field.textCase = item.optString("textCase");
                textFields.add(field);
                // x and y default to 0, the frame's top left, and size defaults to 28.
                textPlaces.add(new int[]{item.optInt("x"), item.optInt("y"), item.optInt("size", 28)});
            }
        } catch (Exception e) {
            // Any failure keeps the entries read so far and the default frame size, and the screen
            // still opens.
            e.printStackTrace();
        }

        // Sizes are scaled from a 720x1280 design, as on the other screens.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * config.screenHeight / 1280);
        binding.topLayout.setLayoutParams(topParams);

        // On a 1440x2560 screen the back button is 70*2560/1280 = 140 px square and the top bar
        // 200 px high.
        int backSize = 70 * config.screenHeight / 1280;
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(backSize, backSize);
        backParams.rightMargin = 10 * config.screenWidth / 720;
        binding.backButton.setLayoutParams(backParams);

        // Weight 1 lets the music row take the width left between back and export.
        LinearLayout.LayoutParams musicParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        musicParams.leftMargin = 10 * config.screenWidth / 720;
        binding.musicLinear.setLayoutParams(musicParams);

        // The music icon is 50 design px square: 75 px on a 1920-high screen.
        int iconSize = 50 * config.screenHeight / 1280;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = 10 * config.screenWidth / 720;
        binding.musicIcon.setLayoutParams(iconParams);

        LinearLayout.LayoutParams exportParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 70 * config.screenHeight / 1280);
        exportParams.leftMargin = exportParams.rightMargin = 10 * config.screenWidth / 720;
        binding.exportButton.setLayoutParams(exportParams);
        int textPadding = 25 * config.screenWidth / 720;
        // Horizontal padding only; the height comes from exportParams.
        binding.exportButton.setPadding(textPadding, 0, textPadding, 0);

        config.applyFontScale(binding.nameView, 30);
        config.applyFontScale(binding.exportButton, 30);

        // The frame takes the height left above the tiles; the player keeps the template's aspect
        // ratio inside it.
        int frameHeight = 700 * config.screenHeight / 1280;
        // Trace for a 1080x1920 screen and a 720x1280 template: a playerWidth of 1080 gives a
        // playerHeight of 1920, which is above the frameHeight of 1050, so the height becomes 1050
        // and the width 1050*720/1280 = 590.
        int playerWidth = config.screenWidth;
        // videoWidth and videoHeight must not be 0 here, or the division throws.
        int playerHeight = playerWidth * videoHeight / videoWidth;
        if (playerHeight > frameHeight) {
            playerHeight = frameHeight;
            playerWidth = playerHeight * videoWidth / videoHeight;
        }
        // Height 0 with weight 1 gives the frame all the space left in the column; frameHeight
        // only caps the player inside it.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        frameParams.topMargin = 10 * config.screenHeight / 1280;
        binding.videoFrame.setLayoutParams(frameParams);
        binding.player.setLayoutParams(new FrameLayout.LayoutParams(playerWidth, playerHeight, Gravity.CENTER));
        // layoutImage sits over the player at the same size and takes the taps.
        binding.layoutImage.setLayoutParams(new FrameLayout.LayoutParams(playerWidth, playerHeight, Gravity.CENTER));
        int playSize = 100 * config.screenWidth / 720;
        binding.playButton.setLayoutParams(new FrameLayout.LayoutParams(playSize, playSize, Gravity.CENTER));
        // Hidden at the start, since the clip plays on its own.
        binding.playButton.setVisibility(View.GONE);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParams.topMargin = listParams.bottomMargin = 10 * config.screenHeight / 1280;
        binding.recyclerView.setLayoutParams(listParams);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setTiles();

        // output.mp4 in the template folder is the effect clip; the same path is input clipInput
        // at export.
        String videoPath = templateDir + File.separator + "output.mp4";
        extractorsFactory = new DefaultExtractorsFactory();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        bandwidthMeter = new DefaultBandwidthMeter();
        // The two nulls are the event handler and the listener, so load errors are not reported
        // here.
        mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        binding.player.setPlayer(player);
        player.prepare(mediaSource);
        // 0 is RESIZE_MODE_FIT, which keeps the whole frame visible in the view.
        binding.player.setResizeMode(0);

        // 1 is VIDEO_SCALING_MODE_SCALE_TO_FIT.
        player.setVideoScalingMode(1);
        player.setPlayWhenReady(true);

        player.verifyApplicationThread();
        // Registers CreatePlayerListener with the player so that state changes reach it;
        // addIfAbsent keeps it from being added twice.
        player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(new CreatePlayerListener()));

        // Tapping the clip plays or pauses it.
        binding.layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoPlay decides the direction: true pauses, and false resumes from the current
                // position and hides the play image.
                if (autoPlay) {
                    pausePlayback(CreateActivity.this);
                } else {
                    autoPlay = true;
                    player.setPlayWhenReady(true);
                    binding.playButton.setVisibility(View.GONE);
                }
            }
        });
        binding.backButton.setOnClickListener(new CreateBackClickListener(this));
        binding.musicLinear.setOnClickListener(new CreateNextClickListener(this));
        binding.exportButton.setOnClickListener(new CreateWatermarkClickListener(this));

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    /**
     * One photo tile per image, labelled with the photo shown now, then the text tile when the
     * template has texts.
     */
    public final void setTiles() {
        // Rebuilt from scratch, so after a new pick the tiles match imageList in its order.
        options = new ArrayList<>();
        for (int n = 0; n < imageList.size(); n++) {
            options.add(new Option(1, imageList.get(n).path));
        }
        // A template without texts gets no text tile.
        if (textFields.size() > 0) {
            options.add(new Option(2, "Text"));
        }
        // A new adapter replaces the old one, so no stale options list stays bound.
        photoAdapter = new PhotoAdapter2(this, options, this);
        binding.recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Called before a tile opens the photo picker or the text dialog.
     */
    public void onListItemClicked() {
        pausePlayback(this);
    }

    /**
     * Polls for the rewarded video once a second, five times at most, with the loading dialog
     * showing.
     */
    public void startAdCountdown() {
        // A fresh handler each call; the runnable posts itself again through it, so one chain runs
        // per call.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // adRetryCount grows across the chain: polls 1 to 4 retry and poll 5 gives up,
                // about five seconds in all.
                adRetryCount++;
                if (tryShowAd(CreateActivity.this)) {
                    loadingHelper.hide();
                } else if (adRetryCount < 5) {
                    handler.postDelayed(this, 1000);
                } else {
                    loadingHelper.hide();
                    Toast.makeText(CreateActivity.this, "Video ad not available, please try again later!", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
    }

    public final void stopMusic() {
        try {
            if (mediaPlayer != null) {
                // The loop is cancelled first, so no pending seekTo runs on the stopped player.
                playHandler.removeCallbacks(playbackRunnable);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies an asset into the work directory unless it is there already (TemplateLoadTask puts the
     * watermarks there), and returns the copy's path.
     */
    public final String copyAsset(String name) {
        File file = new File(getWorkDirPath(), name);
        // Copied only when missing; later exports reuse the same file.
        if (!file.exists()) {
            FfmpegUtils.copyAsset(this, name, file.getPath(), false);
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds the ffmpeg arguments and runs them with CommandTask. The photos share the duration
     * equally, each scaled and padded to the template's frame; the effect clip is laid over them in
     * screen mode, the texts are drawn with the app's font, and the watermark goes bottom right
     * while watermarkPrimary is set. Paths are double-quoted, since CommandTask keeps quoted parts
     * whole when it splits the arguments on spaces.
     */
    public void exportVideo() {
        pausePlayback(this);
        // The public Movies folder, under a subfolder named after config.appName.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), config.appName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The millisecond timestamp gives each export its own file name.
        outputPath = folder.getAbsolutePath() + File.separator + "video_" + System.currentTimeMillis() + ".mp4";

        String fontPath = copyAsset("ProximaNovaSoft.otf");
        // A template that is wider than tall takes watermark1.png.
        String watermarkPath = copyAsset(videoWidth > videoHeight ? "watermark1.png" : "watermark.png");
        int count = imageList.size();
        // Example: 15 s over 4 photos gives 3.750; Locale.US keeps a point as the decimal mark in
        // the number ffmpeg reads.
        String share = String.format(Locale.US, "%.3f", (double) durationSeconds / count);
        String size = videoWidth + ":" + videoHeight;

        ArrayList<String> args = new ArrayList<>();
        // The input order fixes the stream numbers that the filter uses: with 3 photos they are 0
        // to 2, the clip is 3, the watermark 4 when present, and the music 5, or 4 without a
        // watermark.
        for (int n = 0; n < count; n++) {
            args.add("-loop");
            args.add("1");
            args.add("-t");
            args.add(share);
            args.add("-i");
            args.add("\"" + imageList.get(n).path + "\"");
        }
        int clipInput = count;
        args.add("-i");
        args.add("\"" + templateDir + File.separator + "output.mp4" + "\"");
        int nextInput = count + 1;
        int watermarkInput = -1;
        if (watermarkPrimary) {
            watermarkInput = nextInput++;
            args.add("-i");
            args.add("\"" + watermarkPath + "\"");
        }
        int musicInput = -1;
        if (!musicPath.equals("")) {
            musicInput = nextInput;
            // -ss and -t before -i trim the song as it is read: a musicStart of 12500 gives 12.500
            // seconds.
            args.add("-ss");
            args.add(String.format(Locale.US, "%.3f", musicStart / 1000.0));
            args.add("-t");
            args.add(String.valueOf(durationSeconds));
            args.add("-i");
            args.add("\"" + musicPath + "\"");
        }

        StringBuilder filter = new StringBuilder();
        for (int n = 0; n < count; n++) {
            // Each photo is fitted inside the frame and centred on padding, then set to square
            // pixels, 25 fps and planar RGB, matching the clip so that they can be concatenated
            // and blended.
            filter.append("[").append(n).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease,pad=")
                    .append(size).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=gbrp[p").append(n).append("];");
        }
        for (int n = 0; n < count; n++) {
            filter.append("[p").append(n).append("]");
        }
        // Joins the photos back to back into one stream of count*share seconds, labelled base.
        filter.append("concat=n=").append(count).append(":v=1:a=0[base];");
        // The clip is stretched to exactly the frame size, unlike the photos.
        filter.append("[").append(clipInput).append(":v]scale=").append(size).append(",setsar=1,fps=25,format=gbrp[clip];");
        // Screen mode computes 1-(1-a)(1-b) per channel, so black in the clip leaves the photo as
        // it is and bright parts lighten it.
        filter.append("[clip][base]blend=all_mode=screen,format=yuv420p");
        // Each text goes through a file, so that no letter of it needs escaping in the filter.
        for (int n = 0; n < textFields.size(); n++) {
            // An empty field draws nothing; its place is skipped, but the indexes still match
            // textPlaces.
            if (textFields.get(n).value.equals("")) {
                continue;
            }
            // Named by field index and rewritten on every export.
            File textFile = new File(getWorkDirPath(), "text" + n + ".txt");
            try {
                OutputStream output = new FileOutputStream(textFile);
                output.write(textFields.get(n).value.getBytes("UTF-8"));
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int[] place = textPlaces.get(n);
            // Appended with a comma to the same chain as the blend; expansion=none prints percent
            // sequences as typed.
            filter.append(",drawtext=fontfile=").append(fontPath).append(":textfile=").append(textFile.getAbsolutePath())
                    .append(":expansion=none:fontcolor=white:fontsize=").append(place[2])
                    .append(":x=").append(place[0]).append(":y=").append(place[1]);
        }
        if (watermarkInput >= 0) {
            // Names the chain [text] so the overlay can take it. The mark is scaled to a quarter
            // of the frame width, 180 px for 720, with -1 keeping its aspect, and placed 10 px in
            // from the bottom right.
            filter.append("[text];[").append(watermarkInput).append(":v]scale=").append(videoWidth / 4).append(":-1[mark];")
                    .append("[text][mark]overlay=main_w-overlay_w-10:main_h-overlay_h-10");
        }
        // Without a watermark, the drawtext chain itself ends in [out].
        filter.append("[out]");

        args.add("-filter_complex");
        args.add("\"" + filter + "\"");
        args.add("-map");
        args.add("[out]");
        args.add("-map");
        // The trailing ? makes the clip's audio optional, so a silent clip does not fail the
        // export.
        args.add(musicInput >= 0 ? musicInput + ":a" : clipInput + ":a?");
        args.add("-c:v");
        args.add("libx264");
        args.add("-preset");
        args.add("ultrafast");
        args.add("-pix_fmt");
        args.add("yuv420p");
        args.add("-c:a");
        args.add("aac");
        // Caps the output at the template duration.
        args.add("-t");
        args.add(String.valueOf(durationSeconds));
        args.add("-y");
        args.add("\"" + outputPath + "\"");

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setLabel("Exporting...");
        }
        // Reset to 0 even when the dialog was already open from an earlier export.
        progressDialog.setProgress(0);
        // The thread pool keeps this task from waiting behind other AsyncTasks; this activity is
        // the OutputSink that receives ffmpeg's lines.
        new CommandTask(this, args.toArray(new String[0]), this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hours, minutes and seconds with an optional fraction, as ffmpeg prints them in its progress
     * lines.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Gets ffmpeg's stderr lines on the worker thread. A line with "time=HH:MM:SS.xx" becomes the
     * share of the duration done, shown on the UI thread.
     */
    public void updateProgress(String line) {
        Matcher matcher = TIME_PATTERN.matcher(line);
        if (matcher.find() && durationSeconds > 0) {
            // Example: time=00:00:07.50 with a 15 s template gives 7.5 s and 50 percent.
            double seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Double.parseDouble(matcher.group(3));
            // Capped at 100 in case the reported time runs past the duration.
            final int percent = (int) Math.min(100, seconds * 100 / durationSeconds);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress(percent);
                }
            });
        }
    }

    /**
     * The export goes on when the progress dialog is closed, and ResultActivity opens when it is
     * done.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onSeekTo(long time) {
        // Stored first, so playbackRunnable's later seeks use the new start.
        musicStart = time;
        try {
            if (mediaPlayer != null) {
                // Starts the song if it is stopped, so moving the marker plays from the new point.
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
                mediaPlayer.seekTo((int) musicStart);
                // The loop counts the clip length from the new start.
                playHandler.removeCallbacks(playbackRunnable);
                playHandler.postDelayed(playbackRunnable, durationSeconds * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel (true) goes back to the start kept before; Done (false) keeps the new one.
     */
    @Override
    public void onMarkerSelected(boolean cancelled) {
        // The music stops in either case before the start is settled.
        stopMusic();
        if (cancelled)
            musicStart = musicStartSaved;
        else
            musicStartSaved = musicStart;
        if (songTrimDialog != null && songTrimDialog.isShowing())
            songTrimDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == 100 && intent.hasExtra("DATA")) {
            // The DATA list replaces the photos as a whole, and the tiles are rebuilt to match.
            imageList = intent.getParcelableArrayListExtra("DATA");
            setTiles();
        } else if (requestCode == 200 && intent.hasExtra("PATH")) {
            binding.nameView.setText(intent.getStringExtra("TITLE"));
            musicPath = intent.getStringExtra("PATH");
            // Both starts take the picked position, so a later cancelled trim returns here.
            musicStart = musicStartSaved = intent.getLongExtra("SEEK_POS", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().loadPromoImage(this, binding.bannerAd);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the clip and stops the song.
        pausePlayback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so the static field stops holding this activity's handler.
        exportHandler = null;
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mediaPlayer != null) {
                // The loop is removed before release, so it cannot touch a released player.
                playHandler.removeCallbacks(playbackRunnable);
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same states as the preview's listener: 2 buffering, 3 ready, 4 ended.
     */
    public class CreatePlayerListener extends Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The spinner shows only while the user wants playback.
            if (playbackState == 2) {
                if (autoPlay) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } else if (playbackState == 3) {
                binding.progressBar.setVisibility(View.GONE);
            } else if (playbackState == 4) {
                // At the end the clip rewinds and waits paused with the play image back, so a tap
                // starts it again.
                autoPlay = false;
                player.seekTo(0L);
                player.setPlayWhenReady(false);
                binding.playButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
