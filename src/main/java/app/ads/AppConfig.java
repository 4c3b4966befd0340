/*
 * Holds app-wide settings in one lazily created instance: the screen size used for text scaling,
 * the typeface, the ad unit and placement id strings, loaded flags for native ads, the chosen
 * effect, and three app lists each paired with an index. Callers read and write the public fields
 * directly, so every screen that uses getInstance sees the same values. The class also formats
 * durations as clock strings, checks whether a mobile or Wi-Fi network is connected, and scales a
 * view's text against a 720-pixel reference width.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.veuisdk.model.App;

import app.model.Config;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppConfig {

    /**
     * The shared instance. getInstance creates it on first use, and applyFontScale reads
     * screenWidth through it rather than through this.
     */
    public static AppConfig instance;
    /**
     * Defaults to a 720 by 1280 size until other code overwrites it. Because applyFontScale
     * divides by 720, text sizes pass through unchanged at the default width.
     */
    public int screenWidth = 720;
    public int screenHeight = 1280;
    public int scale = 1;
    public ArrayList<Config> effects = new ArrayList<>();
    public Typeface font = Typeface.SERIF;
    public String appName = "Video.ly";
    public String effectTag = "effect";
    public String adBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public String adInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public String adRewardId = "YOUR_ADMOB_REWARDED_UNIT_ID";
    public String adNativeId = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public String adAppOpenId = "YOUR_ADMOB_APP_OPEN_UNIT_ID";
    public String fbBannerId = "YOUR_FB_BANNER_PLACEMENT_ID";
    public String fbInterstitialId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public String fbNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public AdSize bannerAdSize;
    public boolean googleNativeLoaded = false;
    public boolean facebookNativeLoaded = false;
    // The screen that asked for the rewarded video: 1 main, 2 category, 3 create.
    public int rewardSource = 0;
    public Config selectedEffect;

    public ArrayList<App> featuredApps = new ArrayList<>();
    public int featuredIndex = 0;
    public ArrayList<App> recentApps = new ArrayList<>();
    public int recentIndex = 0;
    public ArrayList<App> popularApps = new ArrayList<>();
    public int popularIndex = 0;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Adds an hours field only when the duration is at least one hour, and pads every field to two
     * digits; each subtraction removes the whole larger units already shown. For example,
     * 3,725,000 ms is 62 minutes and 3725 seconds, which gives "01:02:05", and 125,000 ms gives
     * "02:05".
     */
    public String formatTime(long milliseconds) {
        String timer = "";
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) > 0) {
            timer = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds), TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)), TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
        } else {
            timer = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds), TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
        }
        return timer;
    }

    /**
     * Returns false for a null context. Otherwise it returns true only when the mobile or the
     * Wi-Fi network info exists and reports CONNECTED.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the size in pixels as screenWidth * textSize / 720 using integer division, then applies
     * the shared font; views that are not text views stay unchanged. For example, a 1080-wide
     * screen with size 25 gives 27000 / 720, which truncates to 37.
     */
    public void applyFontScale(View view, int textSize) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.screenWidth * textSize / 720);
            textView.setTypeface(font);
        } else if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.screenWidth * textSize / 720);
            editText.setTypeface(font);
        } else if (view instanceof Button) {
            Button button = (Button) view;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.screenWidth * textSize / 720);
            button.setTypeface(font);
        } else if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.screenWidth * textSize / 720);
            radioButton.setTypeface(font);
        } else if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, instance.screenWidth * textSize / 720);
            checkBox.setTypeface(font);
        }
    }
}
