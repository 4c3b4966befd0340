/*
 * Downloads one zip archive from url into a private directory named by config.effectTag, extracts
 * it there, deletes the archive and reports the outcome to a PreviewActivity. While copying,
 * percentages are published as strings, and onProgressUpdate turns them into a UI update.
 * onPostExecute calls openVideo or downloadFailed depending on whether doInBackground returned the
 * folder path or null. The callback must be the PreviewActivity itself, because it is cast to that
 * type.
 */
package app.download;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.ads.AppConfig;

import app.listeners.PreviewDelayedRunnable;

import app.util.ZipUtils;

import in.jalvomex.rvmaster.PreviewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AssetDownloadTask extends AsyncTask {

    public Context mContext;
    public String url;

    public Callback callback;
    public AppConfig config = AppConfig.getInstance();

    /**
     * Marker interface with no methods. Because the callback is cast to PreviewActivity, any other
     * implementation fails with a ClassCastException.
     */
    public interface Callback {

    }

    public AssetDownloadTask(Context context, String link, Callback callback) {
        this.mContext = context;
        this.url = link;
        this.callback = callback;
    }



    /**
     * The directory name comes from config.effectTag, so effects with different tags land in
     * separate directories. getDir creates the directory when it is missing.
     */
    public final String getDownloadDirectory()
    {
        ContextWrapper wrapper = new ContextWrapper(mContext);
        File dir = wrapper.getDir(config.effectTag, Context.MODE_PRIVATE);
        if(!dir.exists())
            dir.mkdirs();

        return dir.getAbsolutePath();
    }



    @Override
    public Object doInBackground(Object[] params) {

        try {

            // The archive is named after the last URL segment inside that directory, and
            // FileOutputStream overwrites it on each run.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
                String filePath = getDownloadDirectory() + File.separator + fileName;
                File outFile = new File(filePath);


                URL u = new URL(url);
                URLConnection connection = u.openConnection();
                connection.connect();

                int fileLength = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(u.openStream());
                     OutputStream output = new FileOutputStream(outFile)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        output.write(data, 0, count);

                        // Percentage of bytes so far. For example, 300000 of 1200000 gives 25. A
                        // response without a length (-1) or with 0 publishes no progress.
                        if (fileLength > 0) {
                            int per = (int) (total * 100 / fileLength);
                            publishProgress(new String[]{per + ""});
                        }
                    }

                    output.flush();
                }


            String folderPath = getDownloadDirectory() + File.separator;
            // Extraction targets the same directory that holds the archive, which is why the
            // archive is deleted only after this call.
            ZipUtils.extract(mContext, filePath, folderPath);


            // A failure to delete the archive is logged but does not turn the result into a
            // failure.
            try {
                if(outFile.exists())
                    outFile.delete();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // onPostExecute treats this non-null folder path as success.
            return folderPath;
        }

        catch (Exception e)
        {
            // Any download or extraction error leaves null as the result.
            e.printStackTrace();
        }


        return null;
    }


    @Override
    public void onPostExecute(Object result) {
        // openVideo runs only when the download and extraction succeeded.
        super.onPostExecute(result);

        PreviewActivity activity = (PreviewActivity) callback;
        if (result == null) {
            activity.downloadFailed();
            return;
        }
        activity.openVideo();
    }


    @Override
    public void onProgressUpdate(Object[] values) {
        // The values arrive as the one-element String array published above and are parsed back to
        // an int percentage.
        int per = Integer.parseInt(((String[]) values)[0]);
        PreviewActivity activity = (PreviewActivity) callback;
        try {
            // onProgressUpdate already runs on the UI thread, so runOnUiThread runs the runnable
            // at once instead of queuing it.
            activity.runOnUiThread(new PreviewDelayedRunnable(activity, per));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
