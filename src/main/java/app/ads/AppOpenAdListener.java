package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import in.jalvomex.rvmaster.data.AppOpenManager;

/**
 * Forwards ad callbacks to the given AppOpenManager by writing its public appOpenAd and
 * isShowingAd fields.
 */
public class AppOpenAdListener extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    // Clears the shown ad, resets the showing flag and loads the next one.
    @Override
    public void onAdDismissedFullScreenContent() {
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        this.manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }

    // Marks the ad as being shown.
    @Override
    public void onAdShowedFullScreenContent() {
        this.manager.isShowingAd = true;
    }
}
