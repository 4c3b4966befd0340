/*
 * All screens share one AppConfig through config, so a value set on one screen reaches the next.
 */
package in.jalvomex.rvmaster.base;

import android.app.Activity;

import app.ads.AppConfig;

/**
 * Base of every screen. It gives each screen the shared settings as config.
 */
public class BaseActivity extends Activity {
    public AppConfig config = AppConfig.getInstance();
}
