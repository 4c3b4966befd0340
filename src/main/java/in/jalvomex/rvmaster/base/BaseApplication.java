/*
 * Runs once per process; the AppOpenManager it builds registers itself for lifecycle callbacks in
 * its constructor, so it sees every screen from the first one on.
 */
package in.jalvomex.rvmaster.base;

import android.app.Application;

import in.jalvomex.rvmaster.data.AppOpenManager;

/**
 * The application object. It creates the app-open ad manager, which then follows the screens as
 * they come to the front.
 */
public class BaseApplication extends Application {
    /**
     * Read by TemplateLoadTask before the ad slots are put into the template list.
     */
    public static boolean showAds = true;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
