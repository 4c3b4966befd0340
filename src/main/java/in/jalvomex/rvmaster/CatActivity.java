/*
 * Lists one category's templates in a two-column grid and routes taps. An open template starts
 * PreviewActivity and maybe an interstitial; a locked one asks the user to watch a rewarded video,
 * which adRunnable polls for. When the video finishes, message 127 on the static messageHandler
 * calls unlockSelectedVideo, which records the unlock, refreshes the grid and opens the preview.
 * onDestroy clears the handler and any pending poll.
 */
package in.jalvomex.rvmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.unity3d.ads.UnityAds;

import app.adapters.ProjectListAdapter;
import app.ads.AdManager;
import app.download.ProDatabaseHelper;
import app.listeners.CatBackClickListener;
import app.listeners.CatDialogNoOpListener;
import app.listeners.CatRetryClickListener;
import app.ui.binding.VideoListBinding;

import in.jalvomex.rvmaster.base.BaseActivity;
import in.jalvomex.rvmaster.base.LoadingDialog;

/**
 * Shows the templates of one category, which CategoryClickListener put into config.effects, under
 * the category name from the NAME extra. Locked templates unlock as on the main screen; the
 * rewarded video's finish arrives here as message 127 on messageHandler.
 */
public class CatActivity extends BaseActivity implements ProjectListAdapter.ItemSelectListener {
    /**
     * Set while this screen exists; UnityAdsListener sends to it only when it is not null.
     */
    public static Handler messageHandler;

    public VideoListBinding binding;
    public ProjectListAdapter adapter;
    public LoadingDialog loadingHelper;
    /**
     * Seconds waited so far for a rewarded video after the user asked for one.
     */
    public int adAttempts = 0;
    /**
     * Runs adRunnable on the main thread; onDestroy removes any pending run.
     */
    public Handler adHandler;

    /**
     * Returns true only if the rewarded video was ready and is now showing. rewardSource 2 sends
     * its finish to messageHandler.
     */
    public static boolean tryShowAd(CatActivity activity) {
        // rewardSource is set before show, so the reward that comes back is routed to this screen.
        if (UnityAds.isReady("rewardedVideo")) {
            activity.config.rewardSource = 2;
            UnityAds.show(activity, "rewardedVideo");
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        loadingHelper = new LoadingDialog(this);
        adHandler = new Handler();
        // Created on the main thread in onCreate, so it handles messages there; other what values
        // are ignored.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 127) {
                    unlockSelectedVideo();
                }
            }
        };

        config.applyFontScale(binding.nameText, 40);

        // Sizes scale from a 720x1280 design: on a 1080x1920 screen the bar is 100*1920/1280 = 150
        // px high and the back button 105 px square.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLayout.setLayoutParams(topParams);

        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
        // Multiplying before dividing rounds down only once: 10*1080/720 = 15.
        backParams.rightMargin = config.screenWidth * 10 / 720;
        binding.backButton.setLayoutParams(backParams);

        // Weight 1 lets the title row take the width left after the back button.
        LinearLayout.LayoutParams folderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 70 / 1280, 1f);
        folderParams.leftMargin = config.screenWidth * 15 / 720;
        binding.folderLayout.setLayoutParams(folderParams);

        // Only the back button and the title stay in the top bar; there is no category strip.
        binding.rateButton.setVisibility(View.GONE);
        binding.shareButton.setVisibility(View.GONE);
        binding.downloadButton.setVisibility(View.GONE);
        binding.categoryRecyclerView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.noDataText.setVisibility(View.GONE);

        // A missing extra gives null, which leaves the title empty.
        binding.nameText.setText(getIntent().getStringExtra("NAME"));
        binding.backButton.setOnClickListener(new CatBackClickListener(this));

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds config.effects itself, so unlocking a template and calling
        // notifyDataSetChanged is enough to redraw it.
        adapter = new ProjectListAdapter(this, config.effects, this);
        binding.recyclerView.setAdapter(adapter);

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the promo image is refreshed after returning from another
        // screen.
        AdManager.getInstance().loadPromoImage(this, binding.bannerAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field no longer points at this destroyed screen's handler.
        messageHandler = null;
        // Drops a pending poll, so it cannot show a toast or an ad over a closed screen.
        adHandler.removeCallbacks(adRunnable);
        loadingHelper.hide();
    }

    /**
     * Checks once a second whether the rewarded video has become ready, for at most five seconds,
     * then gives up with a toast.
     */
    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run comes one second after startAdTimer; runs 1 to 4 post again
            // while the ad is not ready, and run 5 stops, so the wait is five seconds at most.
            adAttempts++;
            if (tryShowAd(CatActivity.this)) {
                loadingHelper.hide();
            } else if (adAttempts < 5) {
                startAdTimer();
            } else {
                loadingHelper.hide();
                Toast.makeText(CatActivity.this, "Video not available, please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void startAdTimer() {
        // Removing first keeps a single pending run even if the timer is started twice.
        adHandler.removeCallbacks(adRunnable);
        adHandler.postDelayed(adRunnable, 1000);
    }

    /**
     * Same as MainActivity.unlockSelectedVideo. The template object is shared with the main list,
     * so it is unlocked there too.
     */
    public void unlockSelectedVideo() {
        // The template's width field, as a string, is the key that ProDatabaseHelper stores the
        // unlock under.
        new ProDatabaseHelper(this).unlockEffect(String.valueOf(config.selectedEffect.width));
        // Clearing enabled drops the lock in memory at once, without reading the database again.
        config.selectedEffect.enabled = false;
        adapter.notifyDataSetChanged();
        startActivity(new Intent(this, PreviewActivity.class));
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes config.effects, the same list that the adapter shows.
        config.selectedEffect = config.effects.get(position);
        // enabled carries the lock flag.
        if (config.selectedEffect.enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Locked!");
            builder.setMessage("Watch a video to unlock this template.");
            builder.setPositiveButton("Watch", new CatRetryClickListener(this));
            builder.setNegativeButton("Cancel", new CatDialogNoOpListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Looked up after show, since the dialog's views exist only once it is shown.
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
