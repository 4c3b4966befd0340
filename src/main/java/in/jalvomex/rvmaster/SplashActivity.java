/*
 * Startup screen that records the screen size and font in config, sets up the ad SDKs, starts the
 * remote config fetch when online and, after a 2-second delay, goes on to MainActivity once
 * storage permissions are held. Moving on needs two events: the delay sets delayElapsed and
 * checkAndStart sets initialized. Whichever of the two runs second checks permissions and then
 * either starts MainActivity or requests them. checkAndStart is reached through continueToMain,
 * for example from the Later button of the update and new-app dialogs. Those dialogs and the
 * server-error dialog otherwise end the activity.
 */
package in.jalvomex.rvmaster;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdSize;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.listeners.ExitAppListener;
import app.ui.binding.ActivitySplashBinding;
import app.ads.AdManager;
import app.ads.ContextDelayTask;
import app.download.ConfigFetchTask;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.util.Timer;

public class SplashActivity extends BaseActivity implements ConfigFetchTask.Callback {
    /**
     * initialized means checkAndStart has run, and delayElapsed means the 2-second delay has
     * passed. Each side reads the other's flag to decide whether it is the one to move on.
     */
    public boolean initialized = false, delayElapsed = false;

    /**
     * Set by ConfigFetchTask once its answer is in, before it picks a dialog or continues.
     */
    public boolean configLoaded = false;

    /**
     * hasPermissions passes only when both storage permissions are granted, and a request asks for
     * both.
     */
    public final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Static way into checkAndStart, used by the dialogs' Later buttons.
     */
    public static void continueToMain(SplashActivity activity) {
        activity.checkAndStart();
    }

    /**
     * Left empty, so Back does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Full pixel size of the default display; the other screens scale their views against a
        // 720x1280 reference using these values.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        config.screenHeight = metrics.heightPixels;
        config.screenWidth = metrics.widthPixels;

        // Every dialog here applies this font to its title, message and negative button.
        config.font = Typeface.createFromAsset(getAssets(), "ProximaNovaSoft.otf");

        //Init StartApp SDK
        try {
            // SDK setup runs inside try, so a failure is only logged and startup goes on;
            // automatic interstitials and the SDK's own splash are switched off.
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // computed from the screen width in dp
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics widthMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(widthMetrics);
        // For example, 1080 pixels at density 3.0 passes 360; the int cast drops any fraction.
        config.bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (widthMetrics.widthPixels / widthMetrics.density));

        // fetch config when online
        final boolean online = config.isNetworkAvailable(this);
        if (online) {
            // When offline, no fetch is started, and the delayed check below shows the
            // no-connection dialog instead, even if the connection is back by then.
            new ConfigFetchTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Fires after 2000 ms. Online, it sets delayElapsed and moves on only if checkAndStart has
        // already set initialized; otherwise it leaves the move to checkAndStart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread keeps the flag change, the activity start and the dialog on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        delayElapsed = true;
                        if (online) {
                            if (initialized) {
                                if (hasPermissions(requiredPermissions)) {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    // Uses request code 0; the answer arrives in
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(SplashActivity.this, requiredPermissions, 0);
                                }
                            }
                        } else {
                            // The dialog cannot be cancelled, so OK, handled by ExitAppListener,
                            // is the only way out of it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setCancelable(false);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.setTitle("No Internet Connection");
                            builder.setMessage("Please check your internet connection and try again");
                            builder.setPositiveButton("OK", new ExitAppListener(SplashActivity.this));
                            AlertDialog alert = builder.create();
                            alert.show();
                            // Looks up alertTitle by name in the android package to reach the
                            // platform title view; the lookups run after show(), once the dialog's
                            // views exist.
                            int titleId = getResources().getIdentifier("alertTitle", "id", "android");
                            TextView titleTextView = alert.findViewById(titleId);
                            titleTextView.setTypeface(config.font);
                            TextView messageTextView = alert.findViewById(android.R.id.message);
                            messageTextView.setTypeface(config.font);
                            Button buttonNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            buttonNo.setTypeface(config.font);
                        }
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, WRITE_EXTERNAL_STORAGE, is checked, and only a grant moves on;
        // otherwise the app says why and closes, as it does offline.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Storage permission is needed to make videos", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String element : permissions) {
            if (ContextCompat.checkSelfPermission(this, element) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Points the user to the app named by packageName. With force == 0 the dialog also offers Later,
     * which continues startup. Any other force leaves only Go, which opens the store and finishes.
     */
    public final void showNewAppDialog(final int force, final String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("New App!");
        builder.setMessage("There is new upgraded app available, Please install that app and enjoy amazing effects!");

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A market: URI opens a store app; when no app handles it,
                // ActivityNotFoundException falls back to the web store page. Either way the
                // activity then finishes.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(intent);
                }
                finish();
            }
        });

        if (force == 0) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SplashActivity.continueToMain(SplashActivity.this);
                }
            });
        }
        final AlertDialog alert = builder.create();
        alert.show();
        int titleId = getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextView = alert.findViewById(titleId);
        titleTextView.setTypeface(config.font);
        TextView messageTextView = alert.findViewById(android.R.id.message);
        messageTextView.setTypeface(config.font);
        Button buttonNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNo.setTypeface(config.font);
    }

    /**
     * Offers only Ok, which finishes the activity, and the dialog cannot be cancelled, so startup
     * stops here.
     */
    public final void showServerErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Server Error!!");
        builder.setMessage("There was a problem in our server, Please try again after some time!");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
        int titleId = getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextView = alert.findViewById(titleId);
        titleTextView.setTypeface(config.font);
        TextView messageTextView = alert.findViewById(android.R.id.message);
        messageTextView.setTypeface(config.font);
        Button buttonNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNo.setTypeface(config.font);
    }

    /**
     * Works like showNewAppDialog, but for this app's own package: Update opens its store page and
     * finishes, and Later, offered only when force is 0, continues through continueToMain.
     */
    public final void showUpdateDialog(final int force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Update");
        builder.setMessage("There is new version of this application available, Please update now.");

        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app first and falls back to the web page when no app handles
                // market: URIs.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                finish();
            }
        });

        if (force == 0) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SplashActivity.continueToMain(SplashActivity.this);
                }
            });
        }
        final AlertDialog alert = builder.create();
        alert.show();
        int titleId = getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextView = alert.findViewById(titleId);
        titleTextView.setTypeface(config.font);
        TextView messageTextView = alert.findViewById(android.R.id.message);
        messageTextView.setTypeface(config.font);
        Button buttonNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNo.setTypeface(config.font);
    }

    /**
     * Marks initialized and starts the ad loads and the repeating timer, then moves on only if the
     * 2-second delay has already passed; if it has not, the delayed check does the move.
     */
    public final void checkAndStart() {
        initialized = true;

        AdManager adManager = AdManager.getInstance();
        adManager.loadGoogleNativeAd(this);
        // restart the periodic timer task
        try {
            // Any earlier timer is cancelled first, so calling this again leaves only one schedule
            // running.
            if (adManager.cycleTimer != null) {
                adManager.cycleTimer.cancel();
                adManager.cycleTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adManager.cycleTimer = new Timer();
        // The first run comes after 1 s, then the task repeats every 40 s at a fixed rate.
        adManager.cycleTimer.scheduleAtFixedRate(new ContextDelayTask(adManager, this), 1000L, 40000L);
        adManager.loadNativeAd(this);
        adManager.loadAdMobInterstitial(this);
        adManager.loadFacebookInterstitial(this);

        if (delayElapsed) {
            // Same check as the delayed branch in onCreate: start MainActivity when both
            // permissions are held, or else request them.
            if (hasPermissions(requiredPermissions)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, 0);
            }
        }
    }
}
