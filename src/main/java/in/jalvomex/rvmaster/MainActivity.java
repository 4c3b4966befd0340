/*
 * Builds the main screen: it sizes the header from the screen size, starts template loading and
 * folder moving in the background, and wires the rate, share and gallery buttons. Tapping a
 * template either opens PreviewActivity or, for a locked one, offers a rewarded video. The retry
 * handler then checks once a second until the video is ready, and unlockSelectedVideo stores the
 * unlock and opens the preview. config is the shared AppConfig, so config.selectedEffect carries
 * the tapped template to the next screen. onDestroy cancels the pending check, closes the spinner
 * and detaches the ads listener.
 */
package in.jalvomex.rvmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;

import app.adapters.CategoryAdapter;
import app.adapters.ProjectListAdapter;
import app.ads.AdManager;
import app.download.FolderMoveTask;
import app.download.ProDatabaseHelper;
import app.download.TemplateLoadTask;
import app.listeners.DismissDialogListener;
import app.listeners.OpenGalleryClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.RetryConnectionListener;
import app.listeners.ShareAppClickListener;
import app.listeners.UnityAdsListener;
import app.listeners.UnityInitListener;
import app.model.Config;
import app.ui.binding.VideoListBinding;

import in.jalvomex.rvmaster.base.BaseActivity;
import in.jalvomex.rvmaster.base.LoadingDialog;

import java.util.ArrayList;

/**
 * Template grid with the category strip above it. TemplateLoadTask fills templates and categories
 * and sets the adapters. A locked template asks for a rewarded video; only UnityAdsListener's
 * finish of "rewardedVideo" calls unlockSelectedVideo.
 */
public class MainActivity extends BaseActivity implements ProjectListAdapter.ItemSelectListener,
        CategoryAdapter.CategoryCallback, TemplateLoadTask.ActivityHost {
    public VideoListBinding binding;
    /**
     * Shared with the adapters that TemplateLoadTask creates; onItemSelected indexes into it with
     * the adapter position, so both must stay in the same order.
     */
    public ArrayList<Config> templates = new ArrayList<>();
    public ArrayList<String> categories = new ArrayList<>();
    public ProjectListAdapter templateAdapter;
    public CategoryAdapter categoryAdapter;
    public LoadingDialog dialogHelper;
    /**
     * Kept so that onDestroy can remove the very listener that onCreate added.
     */
    public UnityAdsListener adsListener;
    /**
     * Seconds waited so far for a rewarded video after the user asked for one.
     */
    public int retryCount = 0;
    /**
     * Created in onCreate, so it runs retryRunnable on the main thread.
     */
    public Handler retryHandler;

    /**
     * Returns true only if the rewarded video was ready and is now showing. rewardSource 1 sends
     * its finish back to this screen.
     */
    public static boolean showRewardedAd(MainActivity activity) {
        if (UnityAds.isReady("rewardedVideo")) {
            activity.config.rewardSource = 1;
            UnityAds.show(activity, "rewardedVideo");
            return true;
        }
        return false;
    }

    /**
     * Called after a rewarded video ends, so the banner is loaded again.
     */
    public static void reloadAds(MainActivity activity) {
        AdManager.getInstance().loadBanner(activity, activity.binding.adbarFrame, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        dialogHelper = new LoadingDialog(this);
        retryHandler = new Handler();

        config.applyFontScale(binding.nameText, 40);

        // Sizes scale against a 720x1280 reference, as on the other screens.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLayout.setLayoutParams(topParams);

        // Worked example at 1080x1920: the folder row is 1920*70/1280 = 105 px tall and its left
        // margin is 1080*15/720 = 22 px, because integer division drops the .5; multiplying before
        // dividing keeps the truncation to the last step.
        LinearLayout.LayoutParams folderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 70 / 1280, 1f);
        folderParams.leftMargin = config.screenWidth * 15 / 720;
        binding.folderLayout.setLayoutParams(folderParams);

        // The rate, share and download icons are square, each 60/1280 of the screen height, e.g.
        // 90 px on a 1920 px screen, and each has the same right margin.
        int iconSize = config.screenHeight * 60 / 1280;
        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        rateParams.rightMargin = config.screenWidth * 15 / 720;
        binding.rateButton.setLayoutParams(rateParams);
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        shareParams.rightMargin = config.screenWidth * 15 / 720;
        binding.shareButton.setLayoutParams(shareParams);
        LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        downloadParams.rightMargin = config.screenWidth * 15 / 720;
        binding.downloadButton.setLayoutParams(downloadParams);

        // The main screen is the first after the splash, so it has no back button.
        binding.backButton.setVisibility(View.GONE);
        binding.noDataText.setVisibility(View.GONE);
        // Hidden again by TemplateLoadTask when the list has arrived or failed.
        binding.progressBar.setVisibility(View.VISIBLE);

        // Templates sit in two columns, while the categories scroll sideways in one row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        binding.rateButton.setOnClickListener(new RateAppClickListener(this));
        binding.shareButton.setOnClickListener(new ShareAppClickListener(this));
        binding.downloadButton.setOnClickListener(new OpenGalleryClickListener(this));

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(this));
        adsListener = new UnityAdsListener(this);
        // The listener is added here and removed in onDestroy; without that removal it would keep
        // calling into a destroyed screen.
        UnityAds.addListener(adsListener);

        // THREAD_POOL_EXECUTOR lets both tasks run at once, whereas plain execute would queue the
        // folder move behind the template load.
        new TemplateLoadTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new FolderMoveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A template unlocked on the category screen is the same object as the one in this list,
        // so the grid is redrawn to drop its lock.
        if (templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }
        // The promo image is fetched again each time the screen returns to the front.
        AdManager.getInstance().loadPromoImage(this, binding.bannerAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a pending check could show a video or a toast after the screen is gone.
        retryHandler.removeCallbacks(retryRunnable);
        dialogHelper.hide();
        UnityAds.removeListener(adsListener);
    }

    /**
     * Checks once a second whether the rewarded video has become ready, for at most five seconds,
     * then gives up with a toast.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from retryCount 0: runs 1 to 4 find no video and re-arm the timer, and run 5
            // hides the spinner and shows the toast, about five seconds after startRetryTimer was
            // first called.
            retryCount++;
            if (showRewardedAd(MainActivity.this)) {
                dialogHelper.hide();
            } else if (retryCount < 5) {
                startRetryTimer();
            } else {
                dialogHelper.hide();
                Toast.makeText(MainActivity.this, "Video not available, please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void startRetryTimer() {
        // Removing first keeps at most one check pending, so repeated calls do not stack timers.
        retryHandler.removeCallbacks(retryRunnable);
        retryHandler.postDelayed(retryRunnable, 1000);
    }

    /**
     * Unlocks config.selectedEffect for good: TemplateLoadTask keeps the template id in width, and
     * the stored lock wins over the server's on later loads. Then the preview opens.
     */
    public void unlockSelectedVideo() {
        // The id is written before the flag is cleared; if the write throws, the template stays
        // locked in memory and the preview does not open.
        new ProDatabaseHelper(this).unlockEffect(String.valueOf(config.selectedEffect.width));
        config.selectedEffect.enabled = false;
        if (templateAdapter != null) {
            // Redraws the grid so that the tapped cell loses its lock at once.
            templateAdapter.notifyDataSetChanged();
        }
        startActivity(new Intent(this, PreviewActivity.class));
    }

    @Override
    public void onItemSelected(int position) {
        // position must be a valid index into templates, otherwise get throws
        // IndexOutOfBoundsException.
        config.selectedEffect = templates.get(position);
        // enabled carries the lock flag.
        if (config.selectedEffect.enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Locked!");
            builder.setMessage("Watch a video to unlock this template.");
            builder.setPositiveButton("Watch", new RetryConnectionListener(this));
            builder.setNegativeButton("Cancel", new DismissDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // The dialog's views exist only after show has built it, so the fonts are set
            // afterwards; before show, these lookups would return null.
            TextView messageTextView = dialog.findViewById(android.R.id.message);
            messageTextView.setTypeface(config.font);
            Button theButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            theButton.setTypeface(config.font);
            theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            theButton.setTypeface(config.font);
        } else {
            startActivity(new Intent(this, PreviewActivity.class));
            // The interstitial, if one is shown, opens above the preview.
            AdManager.getInstance().maybeShowInterstitial(this, false);
        }
    }
}
