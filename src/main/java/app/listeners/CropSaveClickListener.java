/*
 * Save handler for CropActivity, with two paths chosen by cropTabSelected. On the crop path, the
 * cropped bitmap is written as a full-quality JPEG to the app cache directory. Its absolute path
 * goes back to the caller under the PATH extra with RESULT_OK, and the activity finishes.
 * Otherwise the loading helper is shown and a ViewSnapshotTask captures the full frame view.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.download.ViewSnapshotTask;
import in.jalvomex.rvmaster.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropSaveClickListener implements View.OnClickListener {

    public final CropActivity activity;

    public CropSaveClickListener(CropActivity cropActivity) { activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cropTabSelected) {
            Bitmap bitmap = activity.binding.cropView.getCroppedImage();
            OutputStream fOutputStream = null;
            try {
                // The name uses whole seconds: 12345678 ms gives image12345.jpg. Two saves within
                // the same second share a name, and the second write replaces the first file.
                String fileName = "image" + (System.currentTimeMillis() / 1000) + ".jpg";
                File file = new File(activity.getCacheDir(), fileName);

                fOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                Intent imageIntent = new Intent();
                imageIntent.putExtra("PATH", file.getAbsolutePath());
                activity.setResult(Activity.RESULT_OK, imageIntent);
                activity.finish();
            } catch (Exception e) {
                // On any failure the stack trace is printed and the file is closed. The activity
                // then stays open with no result set.
                e.printStackTrace();
                try {
                    if (fOutputStream != null) fOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } else {
            activity.loadingHelper.show();
            // The task runs on AsyncTask.THREAD_POOL_EXECUTOR rather than the serial default
            // executor.
            new ViewSnapshotTask(activity, activity.binding.fullFrame, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
