/*
 * Timer task that, when run, asks the ad manager to load a Google native ad with the context it
 * stored.
 */
package app.ads;

import android.content.Context;

import java.util.TimerTask;

public class ContextDelayTask extends TimerTask {

    public final Context context;
    public final AdManager adManager;

    public ContextDelayTask(AdManager manager, Context context) {
        super();
        this.adManager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        this.adManager.loadGoogleNativeAd(this.context);
    }
}
