/*
 * Replaces the remote icon URLs held in the featured, recent and popular lists of the shared
 * AppConfig singleton with paths to files cached in the app's private "MyAds" directory, working
 * off the UI thread. ConfigFetchTask fills those lists and then starts this task from its
 * onPostExecute, so the lists are expected to be populated already. Each list is handled in its
 * own try block, so an exception in one list does not stop the other two. Each missing file is
 * streamed to a "temp"-prefixed name and then renamed. A list is shuffled once all of its entries
 * are processed.
 */
package app.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import com.veuisdk.model.App;

import app.ads.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

/**
 * Downloads the icons for the three promo lists into a private directory and points each entry's
 * logo at the local file.
 */
public class AdImageDownloadTask  extends AsyncTask {

    /**
     * Used only to resolve the private directory, so it must be non-null before doInBackground
     * runs.
     */
    public Context mContext;
    /**
     * The shared singleton whose three lists are read and rewritten in place from the background
     * thread.
     */
    public AppConfig config = AppConfig.getInstance();


    public AdImageDownloadTask(Context context)
    {
        mContext=context;
    }

    /**
     * Resolves the private "MyAds" directory and creates it when it is absent. It is called again
     * for every path built below, so the lookup is repeated for each entry.
     */
    public final String getAdDirectory()
    {
        ContextWrapper wrapper = new ContextWrapper(mContext);
        File dir = wrapper.getDir("MyAds", Context.MODE_PRIVATE);
        if(!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }


    /**
     * The params are ignored and the result is always null. The only output is the rewritten
     * lists. The three blocks below differ only in the list they process.
     */
    @Override
    public Object doInBackground(Object[] params) {

        try {

            for (int i=0; i<config.featuredApps.size(); i++)
            {
                // The cache name is the last URL segment, so two URLs ending in the same name
                // share one file. On a later run logo already holds the local path, which yields
                // the same name.
                String fileName = config.featuredApps.get(i).logo.substring(config.featuredApps.get(i).logo.lastIndexOf('/') + 1);

                String filePath = getAdDirectory() + File.separator + fileName;
                File file = new File(filePath);

                // A cached file is reused without any request. Only a missing file triggers a
                // download.
                if (!file.exists()) {

                    // This connection is only connected. The bytes are read through a separate
                    // stream from openStream.
                    URL u = new URL(config.featuredApps.get(i).logo);
                    URLConnection connection = u.openConnection();
                    connection.connect();

                    // Writing under a temp-prefixed name keeps a download that throws partway from
                    // leaving a file under the final name, which the exists check would later
                    // treat as cached. For example, a logo ending in icon1.png is written as
                    // tempicon1.png.
                    String name = "temp" + config.featuredApps.get(i).logo.substring(config.featuredApps.get(i).logo.lastIndexOf('/') + 1);
                    String outFile = getAdDirectory() + File.separator + name;

                    try (InputStream input = new BufferedInputStream(u.openStream());
                         OutputStream output = new FileOutputStream(new File(outFile))) {

                        // Copies in 1024-byte chunks until read returns -1 at end of stream. The
                        // try-with-resources closes both streams even when the copy throws.
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    }


                    // Moves the finished temp file to the cache name that the exists check looks
                    // for.
                    File tempFile = new File(getAdDirectory(), name);
                    tempFile.renameTo(new File(getAdDirectory(), fileName));
                }

                String newPath = getAdDirectory() + File.separator + fileName;
                App app = config.featuredApps.get(i);
                // logo is replaced after a download or a cache hit. An exception ends this list's
                // loop, so later entries keep their remote URL.
                app.logo = newPath;
                config.featuredApps.set(i,app);
            }

            // The shuffle runs only when the whole list was processed. An exception skips it and
            // keeps the order left by ConfigFetchTask.
            Collections.shuffle(config.featuredApps);

        }

        catch (Exception e)
        {
            // Errors are only logged, and processing moves on to the next list.
            e.printStackTrace();
        }



        // Same steps as the featured list, applied to recentApps.
        try {

            for (int i=0; i<config.recentApps.size(); i++)
            {
                String fileName = config.recentApps.get(i).logo.substring(config.recentApps.get(i).logo.lastIndexOf('/') + 1);

                String filePath = getAdDirectory() + File.separator + fileName;
                File file = new File(filePath);

                if (!file.exists()) {

                    URL u = new URL(config.recentApps.get(i).logo);
                    URLConnection connection = u.openConnection();
                    connection.connect();

                    String name = "temp" + config.recentApps.get(i).logo.substring(config.recentApps.get(i).logo.lastIndexOf('/') + 1);
                    String outFile = getAdDirectory() + File.separator + name;

                    try (InputStream input = new BufferedInputStream(u.openStream());
                         OutputStream output = new FileOutputStream(new File(outFile))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    }


                    File tempFile = new File(getAdDirectory(), name);
                    tempFile.renameTo(new File(getAdDirectory(), fileName));
                }

                String newPath = getAdDirectory() + File.separator + fileName;
                App app = config.recentApps.get(i);
                app.logo = newPath;
                config.recentApps.set(i,app);
            }

            Collections.shuffle(config.recentApps);

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }



        // Same steps again, applied to popularApps.
        try {

            for (int i=0; i<config.popularApps.size(); i++)
            {
                String fileName = config.popularApps.get(i).logo.substring(config.popularApps.get(i).logo.lastIndexOf('/') + 1);

                String filePath = getAdDirectory() + File.separator + fileName;
                File file = new File(filePath);

                if (!file.exists()) {

                    URL u = new URL(config.popularApps.get(i).logo);
                    URLConnection connection = u.openConnection();
                    connection.connect();

                    String name = "temp" + config.popularApps.get(i).logo.substring(config.popularApps.get(i).logo.lastIndexOf('/') + 1);
                    String outFile = getAdDirectory() + File.separator + name;

                    try (InputStream input = new BufferedInputStream(u.openStream());
                         OutputStream output = new FileOutputStream(new File(outFile))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    }


                    File tempFile = new File(getAdDirectory(), name);
                    tempFile.renameTo(new File(getAdDirectory(), fileName));
                }

                String newPath = getAdDirectory() + File.separator + fileName;
                App app = config.popularApps.get(i);
                app.logo = newPath;
                config.popularApps.set(i,app);
            }

            Collections.shuffle(config.popularApps);

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Adds nothing to the base behaviour, so no UI is told when the icons are ready.
     */
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
