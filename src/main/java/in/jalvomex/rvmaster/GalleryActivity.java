/*
 * Shows the app's saved videos as a two-column grid with ad rows mixed in. onCreate reuses the
 * main screen's layout, so it resizes the header and hides the controls that do not apply here. It
 * then scans the movies folder into videoList and calls insertAds. Only after that does it build
 * the adapter, with this activity as its callback. With no videos it shows the empty message and a
 * native or promo ad; otherwise it shows a banner. onResume reloads the promo image each time the
 * screen returns.
 */
package in.jalvomex.rvmaster;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.GalleryAdapter;
import app.ads.AdManager;
import app.listeners.GalleryBackClickListener;
import app.model.Config;
import app.ui.binding.VideoListBinding;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

/**
 * Lists the videos made by the app, kept in Movies/<appName>, newest first. Kind 1 rows hold a
 * video: iconUrl is its path, rank and count its height and width. Kind 2 rows are ad slots.
 */
public class GalleryActivity extends BaseActivity implements GalleryAdapter.GalleryCallback {
    public VideoListBinding binding;
    /**
     * Filled entirely before the adapter is created; holds both video rows and ad rows.
     */
    public ArrayList<Config> videoList = new ArrayList<>();
    public GalleryAdapter adapter;

    /**
     * Fills the container with one promo image at screen width and a 720:500 aspect.
     */
    public void showBannerAd(Context context, FrameLayout container) {
        // Any failure is only printed, which can leave the container empty.
        try {
            container.removeAllViews();
            final ImageView adView = new ImageView(context);
            int width = config.screenWidth;
            // On a 1080-pixel-wide screen the image is 500 * 1080 / 720 = 750 pixels high.
            int height = (500 * width) / 720;
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            container.addView(adView);
            AdManager.getInstance().loadPromoBanner(adView, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        config.applyFontScale(binding.nameText, 40);
        config.applyFontScale(binding.noDataText, 33);

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLayout.setLayoutParams(topParams);

        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
        backParams.rightMargin = config.screenWidth * 10 / 720;
        binding.backButton.setLayoutParams(backParams);

        LinearLayout.LayoutParams folderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 70 / 1280, 1f);
        folderParams.leftMargin = config.screenWidth * 15 / 720;
        binding.folderLayout.setLayoutParams(folderParams);

        // These views belong to the shared layout and have no use on this screen.
        binding.rateButton.setVisibility(View.GONE);
        binding.shareButton.setVisibility(View.GONE);
        binding.downloadButton.setVisibility(View.GONE);
        binding.categoryRecyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.noDataText.setVisibility(View.GONE);

        binding.nameText.setText("My Videos");
        binding.backButton.setOnClickListener(new GalleryBackClickListener(this));

        // listFiles returns null when the folder is missing or not a directory; then no video rows
        // are added and the empty-state branch runs.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), config.appName);
        File[] files = folder.listFiles();
        if (files != null) {
            // Newest first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File first, File second) {
                    // Reversing the arguments sorts by descending modification time. Long.compare
                    // avoids the overflow that subtracting the two longs could cause.
                    return Long.compare(second.lastModified(), first.lastModified());
                }
            });
            for (File file : files) {
                // Skips directories and any name not ending in .mp4, compared case-insensitively.
                if (!file.isFile() || !file.getName().toLowerCase().endsWith(".mp4")) continue;
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(file.getAbsolutePath());
                    // A file without a readable size throws here and is left out, because the
                    // tile's height is computed from it.
                    int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    mmr.release();
                    // Sizes of zero or below are skipped as well, since they cannot give a tile
                    // shape.
                    if (width <= 0 || height <= 0) continue;
                    Config video = new Config();
                    video.kind = 1;
                    video.iconUrl = file.getAbsolutePath();
                    video.rank = height;
                    video.count = width;
                    videoList.add(video);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Must run before the adapter is built, so that ad rows already sit at their positions.
        insertAds();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GalleryAdapter(this, videoList, this);
        binding.recyclerView.setAdapter(adapter);

        // With no videos, insertAds adds no rows, so an empty list means no videos were found.
        if (videoList.size() <= 0) {
            // The same fallbacks as DeleteFileListener uses when the last video is deleted.
            binding.noDataText.setVisibility(View.VISIBLE);
            // A coin flip chooses which native network is tried first. The promo banner is used
            // only when neither has loaded.
            if (new Random().nextBoolean()) {
                if (config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(this, binding.adbarFrame, R.layout.abc_unified);
                } else if (config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(this, binding.adbarFrame, R.layout.abc_fb);
                } else {
                    showBannerAd(this, binding.adbarFrame);
                }
            } else {
                if (config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(this, binding.adbarFrame, R.layout.abc_fb);
                } else if (config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(this, binding.adbarFrame, R.layout.abc_unified);
                } else {
                    showBannerAd(this, binding.adbarFrame);
                }
            }
        } else {
            AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        AdManager.getInstance().loadPromoImage(this, binding.bannerAd);
    }

    /**
     * Puts an ad row at every tenth position after the fifth, alternating its version, as
     * TemplateLoadTask does for the template grid.
     */
    public final void insertAds() {
        boolean isAlternate = new Random().nextBoolean();
        // The size is read again on each pass, so inserted rows lengthen the loop, and the row
        // that was at i moves to i + 1. With 25 videos: an ad goes in at 10 (26 rows), another at
        // 20 (27 rows), and the loop ends at 27. Ad rows are therefore at positions 10 and 20.
        for (int i = 0; i < videoList.size(); i++) {
            // The i > 5 test keeps position 0, where i % 10 is also 0, free of an ad.
            if (i > 5 && i % 10 == 0) {
                Config ad = new Config();
                ad.kind = 2;
                ad.title = "Ads";
                // The first ad's version is random, and each later one alternates between 1 and 2.
                ad.version = isAlternate ? 1 : 2;
                videoList.add(i, ad);
                isAlternate = !isAlternate;
            }
        }
    }
}
