/*
 * Downloads url to the given file path off the UI thread and publishes percentage progress, which
 * a PreviewActivity callback shows through a PreviewDelayedRunnable. On success it requests media
 * scans of the file and then calls openVideo. On failure it deletes the partial file and calls
 * downloadFailed. The callback must be the PreviewActivity itself, because it is cast to that
 * type.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import app.listeners.PreviewDelayedRunnable;

import in.jalvomex.rvmaster.PreviewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask {

    public Callback callback;
    public Context mContext;
    public String url;
    /**
     * The destination file path. It is both the write target and the success result passed to
     * onPostExecute.
     */
    public String path;


    public interface Callback {

    }


    public FileDownloadTask(Context context, String link, String location, Callback callback) {
        this.mContext = context;
        this.callback = callback;
        this.url = link;
        this.path = location;
    }


    @Override
    public Object doInBackground(Object[] params) {
        int count;

        try {
            // FileOutputStream creates or truncates this file. A missing parent directory makes it
            // throw, which leads to the delete-and-null path below.
            File outFile = new File(path);

            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            connection.connect();


            int fileLength = connection.getContentLength();

            try (InputStream input = new BufferedInputStream(u.openStream());
                 OutputStream output = new FileOutputStream(outFile)) {

                byte data[] = new byte[1024];

                long total = 0;


                while ((count = input.read(data)) != -1) {
                    total += count;

                    output.write(data, 0, count);

                    // Bytes so far as a percentage. For example, 512000 of 2048000 bytes gives 25.
                    // The multiplication is done in long, so large files do not overflow int.
                    // Without a length no progress is published.
                    if (fileLength > 0) {
                        int per = (int) (total * 100 / fileLength);
                        publishProgress(new String[]{per + ""});
                    }
                }

                output.flush();
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
            // A partial file would be shared as the video on the next tap.
            new File(path).delete();
            // onPostExecute checks for null as the failure signal.
            return null;
        }

        return path;
    }


    @Override
    public void onPostExecute(Object result) {
        // openVideo runs after the scan requests even when they throw. A failed download opens
        // nothing and says so.
        super.onPostExecute(result);

        if (result == null) {
            ((PreviewActivity) callback).downloadFailed();
            return;
        }


        try {


            // From KITKAT on, a scan-file broadcast is sent for this one file. Older versions get
            // a media-mounted broadcast for the whole external storage directory.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(path));
                mediaScanIntent.setData(contentUri);
                mContext.sendBroadcast(mediaScanIntent);

            } else {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            // A direct scan through MediaScannerConnection is requested as well. Its listener does
            // nothing on completion.
            MediaScannerConnection.scanFile(mContext, new String[]{path}, null, new ScanListener(this));

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        ((PreviewActivity) callback).openVideo();
    }


    @Override
    public void onProgressUpdate(Object[] values) {
        // Turns the published string back into an int before posting it to the activity.
        int per = Integer.parseInt(((String[]) values)[0]);
        PreviewActivity activity = (PreviewActivity) callback;
        try {
            activity.runOnUiThread(new PreviewDelayedRunnable(activity, per));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
