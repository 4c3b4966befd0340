/*
 * Renders a FrameLayout into a bitmap, saves it as a PNG in the app cache directory and returns
 * the file path to the calling CropActivity as the "PATH" extra with RESULT_OK, then finishes it.
 * savedPath carries the outcome from doInBackground to onPostExecute; if it stays empty, the
 * activity only hides its loading indicator and stays open.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import in.jalvomex.rvmaster.CropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewSnapshotTask extends AsyncTask<String, Void, String> {
    public FrameLayout view;
    public CropHost host;
    public Context context;
    public String savedPath = "";

    public ViewSnapshotTask(Context context, FrameLayout view, CropHost host) {
        this.context = context;
        this.view = view;
        this.host = host;
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // A view with width or height 0 makes createBitmap throw; the outer catch keeps
            // savedPath empty.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            view.draw(bitmapCanvas);
            // The name has one-second resolution, for example 12345678 ms gives image12345.png, so
            // two snapshots in the same second share a file and the later one overwrites it.
            String fileName = "image" + (System.currentTimeMillis() / 1000) + ".png";
            File file = new File(context.getCacheDir(), fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // Set only once the file is written, so a failed write returns no result.
                savedPath = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (savedPath.equals("")) {
            ((CropActivity) host).loadingHelper.hide();
        } else {
            // host must be a CropActivity at runtime, or this cast throws.
            CropActivity activity = (CropActivity) host;
            activity.loadingHelper.hide();
            Intent intent = new Intent();
            // The reader of this result must use the same "PATH" key.
            intent.putExtra("PATH", savedPath);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public interface CropHost {
    }
}
