/*
 * Loads the template catalogue from a server in the background and hands it to MainActivity. The
 * constructor reads stored lock states from the pro table; doInBackground decrypts the base
 * address, posts the package name, parses categories and templates, reconciles each template's
 * lock with the stored state, puts new entries first, inserts ad entries and copies two watermark
 * images from assets into a private work directory. onPostExecute runs on the UI thread and either
 * shows a failure toast or installs the list and category adapters. The response field is the
 * signal between the two steps: "" means failure.
 */
package app.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import in.jalvomex.rvmaster.MainActivity;
import in.jalvomex.rvmaster.base.BaseApplication;

import app.ads.AppConfig;
import app.adapters.CategoryAdapter;
import app.adapters.ProjectListAdapter;
import app.listeners.EncodedStrings;
import app.model.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateLoadTask extends AsyncTask<String, Void, String> {
    /**
     * onPostExecute casts this to MainActivity, so any other host type fails there with
     * ClassCastException.
     */
    public ActivityHost host;
    public Context context;
    /**
     * After the request this holds the body; any exception in doInBackground sets it to "", which
     * onPostExecute treats as failure.
     */
    public String response = "NULL";
    public ArrayList<Config> templates;
    public AppConfig settings = AppConfig.getInstance();
    public ArrayList<String> categories;
    public ProDatabaseHelper dbHelper;
    /**
     * Each stored row is reused as a Config with title holding effect_id and label holding the
     * lock text.
     */
    public ArrayList<Config> savedTemplates;

    public TemplateLoadTask(Context context, ActivityHost host) {
        this.context = context;
        this.host = host;
        dbHelper = new ProDatabaseHelper(context);
        // The stored rows are read here in the constructor, before execute, so doInBackground can
        // compare against them.
        ArrayList<Config> $templates = new ArrayList<Config>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select * FROM pro", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Config $config = new Config();
                        // Indices 1 and 2 follow the create statement's column order id,
                        // effect_id, lock.
                        $config.title = cursor.getString(1);
                        $config.label = cursor.getString(2);
                        $templates.add($config);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        savedTemplates = $templates;
    }

    // Puts an ad entry at every tenth position after the fifth, alternating its version.
    public final void insertAds() {
        // The first ad gets version 1 or 2 at random, then versions alternate. The loop bound is
        // rechecked after each insert; with 25 templates, ads go in at indices 10 and 20 and the
        // list ends with 27 entries, while 10 templates get no ad.
        boolean isAlternate = new Random().nextBoolean();
        for (int i = 0; i < templates.size(); i++) {
            if (i > 5) {
                if (i % 10 == 0) {
                    Config config = new Config();
                    config.kind = 2;
                    config.title = "Ads";
                    if (isAlternate) {
                        config.version = 1;
                    } else {
                        config.version = 2;
                    }
                    templates.add(i, config);
                    isAlternate = !isAlternate;
                }
            }
        }
    }

    public final String getWorkDirPath() {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        // getDir creates the directory when missing, so mkdirs below runs only if it has since
        // been removed.
        File directory = contextWrapper.getDir(Constants.workDirName, Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    /**
     * Stable partition that puts entries with isNew set first and the rest after, each group
     * keeping server order. It must run before insertAds, or the ad entries would be moved away
     * from their fixed positions.
     */
    public final void sortNewFirst() {
        // Example: [A old, B new, C old, D new] becomes [B, D, A, C].
        ArrayList<Config> tempTemplates = new ArrayList<>(templates);
        templates.clear();
        for (int i = 0; i < tempTemplates.size(); i++) {
            if (tempTemplates.get(i).isNew) {
                templates.add(tempTemplates.get(i));
            }
        }
        for (int i = 0; i < tempTemplates.size(); i++) {
            if (!tempTemplates.get(i).isNew) {
                templates.add(tempTemplates.get(i));
            }
        }
    }

    @Override
    public String doInBackground(String... args) {
        try {
            // The initial value of response is the password for the encoded base address.
            String key = AesDecryptor.decrypt(response, EncodedStrings.firstTable);
            // The decrypted text is used as a prefix with no separator added, so it must end where
            // these path parts can follow.
            String strUrl = key + "templateV5";
            String picUrl = key + "image/";
            String vidUrl = key + "video/";
            String zipUrl = key + "zip/";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The package name is the only form field sent.
            params.add(new BasicNameValuePair("app", context.getPackageName()));
            HttpFormPoster poster = new HttpFormPoster();
            poster.params = params;
            response = poster.postForm(strUrl);
            // A null body or a missing data, cat or templates key throws, and the whole load
            // fails.
            JSONObject httpResponse = new JSONObject(response);
            JSONArray jsonCategories = httpResponse.getJSONObject("data").getJSONArray("cat");
            categories = new ArrayList<>();
            for (int i = 0; i < jsonCategories.length(); i++) {
                categories.add(jsonCategories.getString(i));
            }
            templates = new ArrayList<Config>();
            JSONObject httpResponse2 = new JSONObject(response);
            JSONArray jsonObjects = httpResponse2.getJSONObject("data").getJSONArray("templates");
            for (int i = 0; i < jsonObjects.length(); i++) {
                Config config = new Config();
                // The JSON id goes into width, height into rank and width into count.
                config.width = jsonObjects.getJSONObject(i).optInt("id");
                config.title = jsonObjects.getJSONObject(i).optString("title");
                // optString gives "" for a missing key, so a missing file name yields just the
                // directory URL.
                config.videoUrl = vidUrl + jsonObjects.getJSONObject(i).optString("video");
                config.rank = jsonObjects.getJSONObject(i).optInt("height");
                config.count = jsonObjects.getJSONObject(i).optInt("width");
                config.iconUrl = picUrl + jsonObjects.getJSONObject(i).optString("thumbnail");
                config.linkUrl = zipUrl + jsonObjects.getJSONObject(i).optString("zip");
                config.isNew = jsonObjects.getJSONObject(i).optBoolean("is_new");
                config.label = jsonObjects.getJSONObject(i).optString("cat");
                String effectId = jsonObjects.getJSONObject(i).optString("id");
                // "NO" marks that no stored row has this server id.
                String tag = "NO";
                for (int j = 0; j < savedTemplates.size(); j++) {
                    if (savedTemplates.get(j).title.equals(effectId)) {
                        tag = savedTemplates.get(j).label;
                        break;
                    }
                }
                // On first sight the server's is_lock is used and stored; afterwards the stored
                // text wins, so a local unlock survives reloads. Example: stored "false" with
                // server is_lock true gives enabled false.
                if (tag.equals("NO")) {
                    config.enabled = jsonObjects.getJSONObject(i).optBoolean("is_lock");
                    dbHelper.saveLockState(jsonObjects.getJSONObject(i).optString("id"), jsonObjects.getJSONObject(i).optString("is_lock"));
                } else {
                    config.enabled = tag.equals("true");
                }
                // kind 1 marks a template; insertAds uses kind 2 for ads.
                config.kind = 1;
                templates.add(config);
            }
            sortNewFirst();
            boolean showAds = BaseApplication.showAds;
            insertAds();
            // Each watermark is copied only when missing, so a file already written is kept. A
            // missing asset throws IOException, which fails the whole load even though the
            // templates were parsed.
            String filePath = getWorkDirPath() + File.separator + "watermark.png";
            if (!new File(filePath).exists()) {
                InputStream inputStream = context.getAssets().open("watermark.png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                try {
                    FileOutputStream out = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Same copy as above for the second watermark.
            filePath = getWorkDirPath() + File.separator + "watermark1.png";
            if (!new File(filePath).exists()) {
                InputStream inputStream = context.getAssets().open("watermark1.png");
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                try {
                    FileOutputStream out = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = "";
        }
        // The outcome is passed through fields, not the return value.
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (response.equals("")) {
            // Runs on the UI thread, so the views can be touched here.
            MainActivity act = (MainActivity) host;
            act.binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(act, "Fail!!", Toast.LENGTH_SHORT).show();
        } else {
            MainActivity activity = (MainActivity) host;
            activity.binding.progressBar.setVisibility(View.GONE);
            // The activity and both adapters share these list instances, so later changes to them
            // are seen by the adapters.
            activity.templates = templates;
            activity.templateAdapter = new ProjectListAdapter(activity, templates, activity);
            activity.binding.recyclerView.setAdapter(activity.templateAdapter);
            activity.categories = categories;
            activity.categoryAdapter = new CategoryAdapter(activity, categories, activity);
            activity.binding.categoryRecyclerView.setAdapter(activity.categoryAdapter);
        }
    }

    public interface ActivityHost {
    }
}
