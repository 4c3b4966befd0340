/*
 * Moves the files of a folder named config.appName from the root of external storage into a folder
 * of the same name under the public Movies directory, then deletes the old folder. Both resolved
 * paths must lie strictly inside their base directories. A name that resolves to the base itself
 * or outside it ends the task without changes.
 */
package app.download;

import android.os.AsyncTask;
import android.os.Environment;

import app.ads.AppConfig;

import java.io.File;
import java.io.IOException;

public class FolderMoveTask extends AsyncTask {

    public AppConfig config = AppConfig.getInstance();

    @Override
    public Object doInBackground(Object[] params) {

        try {

            File oldFolder = new File(Environment.getExternalStorageDirectory(), config.appName);
            File newFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), config.appName);

            if (!isInside(Environment.getExternalStorageDirectory(), oldFolder)
                    || !isInside(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), newFolder)) {
                return null;
            }

            if(oldFolder.exists())
            {
                if (oldFolder.isDirectory()) {
                    // listFiles returns null on an I/O error. Reading its length then throws, and
                    // the catch below logs it.
                    File[] sourceFiles = oldFolder.listFiles();
                    if (sourceFiles.length > 0) {
                        for (int i = 0; i < sourceFiles.length; i++) {
                            if (!newFolder.exists()) {
                                newFolder.mkdirs();
                            }


                            File sourceFile = sourceFiles[i];
                            // Only direct children are renamed. A child that fails to move stays
                            // behind, and the later delete then fails because the folder is not
                            // empty.
                            sourceFile.renameTo(new File(newFolder, sourceFile.getName()));
                        }
                    }
                }

                oldFolder.delete();
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Canonical paths resolve ".", ".." and symbolic links before the comparison. Appending the
     * separator keeps a sibling such as Movies2 from matching Movies.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(basePath + File.separator);
    }


    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
