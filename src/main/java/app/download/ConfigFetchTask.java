/*
 * Fetches the app's remote configuration by posting its package name to an address decrypted at
 * run time. The response fills the shared AppConfig singleton with ad unit ids, a folder name and
 * three promo lists. The first JSON entry also supplies a status, a force value, a version and
 * change text, from which the task decides whether an update is required. After the parse it
 * checks whether the app's store page answers, and if not it sets seven ad ids to "0". On the UI
 * thread, onPostExecute starts the icon download task, marks the SplashActivity callback as loaded
 * and either shows one of its dialogs or lets it start.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.veuisdk.model.App;

import app.ads.AppConfig;

import app.listeners.EncodedStrings;

import in.jalvomex.rvmaster.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetchTask extends AsyncTask {
    public Context mContext;
    public Callback callback;
    public AppConfig config = AppConfig.getInstance();


    /**
     * Stays 502 when the data array is empty. That value falls through to the version comparison,
     * which then uses the default version 1.0.
     */
    public int status = 502;
    /**
     * Read from the first entry and passed unchanged to the dialog methods.
     */
    public int force = 0;
    /**
     * Compared with the installed versionName parsed as a double. The default 1.0 applies only
     * when there is no first entry.
     */
    public double version = 1.0f;
    /**
     * Passed as the second argument of showNewAppDialog when the status is 501.
     */
    public String changeLog = null;
    /**
     * Decides in onPostExecute between showing a dialog and calling checkAndStart.
     */
    public boolean updateRequired = false;

    /**
     * Has no methods. onPostExecute casts the callback to SplashActivity.
     */
    public interface Callback {
    }


    public ConfigFetchTask(Context context, Callback callback) {
        this.mContext = context;
        this.callback = callback;
    }


    /**
     * Requests the app's store details page. Any response code other than 200 sets the listed ad
     * ids to "0". A network exception is only logged and leaves the ids unchanged. adAppOpenId is
     * not touched here.
     */
    public final void disableAds() {
        try {
            URL url = new URL("https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.connect();

            int responseCode = connection.getResponseCode();
            connection.disconnect();

            if (responseCode != HttpURLConnection.HTTP_OK) // app page not reachable on the Play Store
            {

                config.adBannerId = "0";
                config.adInterstitialId = "0";
                config.adRewardId = "0";
                config.adNativeId = "0";

                config.fbInterstitialId = "0";
                config.fbBannerId = "0";
                config.fbNativeId = "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Object doInBackground(Object[] params) {

        try {
            // The first decrypted value is the address the form is posted to. The second is the
            // prefix joined to every logo value.
            final String key = AesDecryptor.decrypt("header", EncodedStrings.secondTable);
            final String img_url = AesDecryptor.decrypt("header", EncodedStrings.thirdTable);


            //pass package to fetch config
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("app", mContext.getPackageName()));


            HttpFormPoster httpPoster = new HttpFormPoster();
            httpPoster.params = pairs;

            // postForm returns the response body. A body that is not a JSON object with a "data"
            // array makes parsing throw, which lands in the outer catch.
            String json = httpPoster.postForm(key);

            JSONObject jsonObject = new JSONObject(json);
            JSONArray jArray = jsonObject.getJSONArray("data");


            // The promo lists are cleared, so a second run does not repeat earlier entries.
            config.recentApps.clear();
            config.featuredApps.clear();
            config.popularApps.clear();

            // Entry 0 carries the global settings and can also be a promo entry. Each entry goes
            // to at most one list, checked in the order ads, int, ntv_big.
            for (int i = 0; i < jArray.length(); i++) {

                if (i == 0) {

                    config.adBannerId = jArray.getJSONObject(i).optString("banner");
                    config.adInterstitialId = jArray.getJSONObject(i).optString("interstitial");
                    config.adRewardId = jArray.getJSONObject(i).optString("native");
                    config.adNativeId = jArray.getJSONObject(i).optString("video");
                    config.adAppOpenId = jArray.getJSONObject(i).optString("open");

                    config.fbInterstitialId = jArray.getJSONObject(i).optString("fb_interstitial");
                    config.fbBannerId = jArray.getJSONObject(i).optString("fb_banner");
                    config.fbNativeId = jArray.getJSONObject(i).optString("fb_native");

                    config.appName = jArray.getJSONObject(i).optString("folder");

                    // getInt, getDouble and getString throw when a key is missing or of the wrong
                    // type. So entry 0 must carry status, force, version and change, or the outer
                    // catch forces status 503.
                    status = jArray.getJSONObject(0).getInt("status");
                    force = jArray.getJSONObject(0).getInt("force");
                    version = jArray.getJSONObject(0).getDouble("version");
                    changeLog = jArray.getJSONObject(0).getString("change");
                }



                if (jArray.getJSONObject(i).has("ads"))
                {
                    App app = new App();
                    // The logo is stored as prefix plus the entry's logo value.
                    // AdImageDownloadTask later replaces it with a local path.
                    app.logo = img_url +jArray.getJSONObject(i).optString("logo");
                    app.packageName = jArray.getJSONObject(i).optString("package");
                    config.recentApps.add(app);
                }

                else if (jArray.getJSONObject(i).has("int"))
                {
                    App app = new App();
                    app.logo = img_url +jArray.getJSONObject(i).optString("logo");
                    app.packageName = jArray.getJSONObject(i).optString("package");
                    config.featuredApps.add(app);
                }

                else if (jArray.getJSONObject(i).has("ntv_big"))
                {
                    App app = new App();
                    app.logo = img_url +jArray.getJSONObject(i).optString("logo");
                    app.packageName = jArray.getJSONObject(i).optString("package");
                    config.popularApps.add(app);
                }

            }

            // Shuffled once here. AdImageDownloadTask shuffles each list again after localizing
            // it.
            Collections.shuffle(config.recentApps);
            Collections.shuffle(config.featuredApps);
            Collections.shuffle(config.popularApps);


            // Runs after the parse, so a non-200 store response overrides the ad ids just read.
            disableAds();


            try {

                // Example: status 501 or 503 requires an update outright. Otherwise, a server
                // version of 2.0 against versionName "1.5" gives 2.0 > 1.5, so updateRequired is
                // true.
                if (status == 501)
                {
                    updateRequired = true;
                } else if (status == 503)
                {
                    updateRequired = true;
                } else {

                    // If versionName is not a plain number, parseDouble throws. The inner catch
                    // logs it and updateRequired stays false.
                    PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    if (version > Double.parseDouble(pInfo.versionName)) {
                        updateRequired = true;
                    } else {
                        updateRequired = false;
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();

            // A failed fetch is answered like status 503: onPostExecute shows the server error
            // dialog on the UI thread, where a dialog can be built.
            status = 503;
            updateRequired = true;
        }

        // Results travel through the fields, not through the return value.
        return null;
    }


    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);


        // The icon task is started on the thread pool on every run, including after a failed
        // fetch. Its params are ignored.
        AdImageDownloadTask downloadTask = new AdImageDownloadTask(mContext);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        SplashActivity activity = (SplashActivity) callback;
        // Set before any branch below, so the activity counts the config as loaded on both the
        // dialog paths and the start path.
        activity.configLoaded = true;
        try {
            if (updateRequired) {
                // With updateRequired, 501 shows the new-app dialog for the package in changeLog,
                // 503 the server error, and any other status the version-based update dialog.
                if (status == 501) {
                    activity.showNewAppDialog(force, changeLog);
                } else if (status == 503) {
                    activity.showServerErrorDialog();
                } else {
                    activity.showUpdateDialog(force);
                }
            } else {
                activity.checkAndStart();
            }
        } catch (Exception e) {
            // An exception from a dialog or start call is only logged.
            e.printStackTrace();
        }
    }
}
