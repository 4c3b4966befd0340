/*
 * Tracks the front screen through the lifecycle callbacks it registers in its constructor, and
 * offers the loaded ad each time any screen starts. loadAd keeps at most one loaded ad: while
 * appOpenAd is set, no new load starts. When the ad cannot be shown, the call becomes a load for
 * next time instead. A failed load leaves appOpenAd null, so the next screen start tries again.
 */
package in.jalvomex.rvmaster.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppConfig;
import app.ads.AppOpenAdListener;

/**
 * Keeps one app-open ad loaded and shows it when a screen comes to the front. The ad's callbacks
 * (AppOpenAdListener) set isShowingAd and load the next ad once this one is closed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    public Activity currentActivity;
    public final Application application;
    public AppConfig config = AppConfig.getInstance();

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Requests an ad unless one is already loaded. A unit id of "0" turns app-open ads off.
     */
    public void loadAd() {
        // Checked first, so with the id "0" no request is ever made and appOpenAd stays null.
        if (config.adAppOpenId.equals("0")) return;
        if (appOpenAd != null) return;
        try {
            AppOpenAd.load(application, config.adAppOpenId, new AdRequest(new AdRequest.Builder()),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                        }
                    });
        } catch (Exception e) {
            // An exception from load is only printed; appOpenAd stays null and the next screen
            // start retries.
            e.printStackTrace();
        }
    }

    /**
     * Shows the loaded ad over the current screen. Without one, a new ad is requested for the next
     * time.
     */
    public void showAdIfAvailable() {
        // All three must hold: no ad is already on screen, an ad is loaded, and there is a screen
        // to show it over.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdListener(this));
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Every start of any screen, including moves from one screen to another, triggers a show
        // attempt.
        currentActivity = activity;
        showAdIfAvailable();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared first because the next screen starts before the old one is destroyed, and
        // clearing the field then would lose the new front screen.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
