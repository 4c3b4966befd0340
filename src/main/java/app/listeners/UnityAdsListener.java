/*
 * Receives Unity Ads callbacks; only onUnityAdsFinish acts. A completed "rewardedVideo" play sends
 * the reward to the place chosen by config.rewardSource: value 1 reloads ads and unlocks the
 * selected video in MainActivity, while 2 and 3 send a message to CatActivity's or
 * CreateActivity's static handler. Any other placement starts the AdManager cooldown.
 */
package app.listeners;

import android.os.Message;

import app.ads.AdManager;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import in.jalvomex.rvmaster.CatActivity;
import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.MainActivity;

public class UnityAdsListener implements IUnityAdsListener {

    public final MainActivity activity;

    public UnityAdsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsReady(String zoneId) {
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
        // Only the "rewardedVideo" placement grants a reward, and only when watched to the end;
        // any other finished placement starts the ad cooldown instead.
        if (zoneId.equals("rewardedVideo")) {
            // A rewarded play that was skipped or failed returns here without a reward and without
            // starting the cooldown.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            // A rewardSource other than 1, 2 or 3 matches no case, so the completed ad grants
            // nothing.
            switch (activity.config.rewardSource) {
                case 1:
                    // Ads are reloaded before the unlock, in that order.
                    MainActivity.reloadAds(activity);
                    activity.unlockSelectedVideo();
                    break;
                case 2:
                    // The handlers are static and may be null when that screen is not around; then
                    // the reward message is not sent.
                    if (CatActivity.messageHandler != null) {
                        // A new Message is built for each send, and both handlers receive the same
                        // what value, 127.
                        Message message = new Message();
                        message.what = 127;
                        CatActivity.messageHandler.sendMessage(message);
                    }
                    break;
                case 3:
                    if (CreateActivity.exportHandler != null) {
                        Message message = new Message();
                        message.what = 127;
                        CreateActivity.exportHandler.sendMessage(message);
                    }
                    break;
            }
        } else {
            AdManager.getInstance().startAdCooldown();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }

}
