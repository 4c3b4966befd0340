/*
 * On click, looks up the featured app at the stored index in the ad manager's config, asks the
 * manager to open that app's store link, and then finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

public class AppItemClickListener implements View.OnClickListener {

    public final AdManager adManager;
    public final Activity activity;
    public final int index;

    public AppItemClickListener(AdManager adManager, Activity activity, int index) {
        this.adManager = adManager;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.adManager.openStoreLink(this.activity, this.adManager.config.featuredApps.get(this.index).packageName);
        this.activity.finish();
    }
}
