/*
 * Delays an interstitial load: after the countdown started on this timer runs out, onFinish passes
 * the stored activity to the ad manager's loadFacebookInterstitial, and ticks do nothing.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;

public class ActivityCountDownTimer extends CountDownTimer {

    public final AdManager adManager;
    public final Activity activity;

    public ActivityCountDownTimer(AdManager manager, long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.adManager = manager;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        this.adManager.loadFacebookInterstitial(activity);
    }
}
