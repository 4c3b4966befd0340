/*
 * Streams a zip from disk into a folder. Entries are read one by one: directory entries become
 * folders, and each file entry's bytes are copied through one shared buffer. Both streams are
 * closed even when a copy fails, and any IOException goes to the caller.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded template archive.
 */
public class ZipUtils {

    /**
     * Extracts every entry of the zip under folderPath, keeping the archive's folders.
     */
    public static void extract(Context context, String zipPath, String folderPath) throws IOException {
        File folder = new File(folderPath);
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                // Directory entries carry no data, only the folder.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Made here too, since an archive may list a file before its folder, or without
                // one.
                out.getParentFile().mkdirs();
                OutputStream output = new FileOutputStream(out);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
