/*
 * Copies files for the ffmpeg setup from app assets, from another file, or from one entry of a
 * zip, all through copyStream with an 8 KB buffer, and marks the result executable where asked.
 * getCommandPrefix asks FfmpegManager which binary is selected and returns that binary's path for
 * the head of a command line.
 */
package util;

import android.content.Context;

import ffmpeg.binary.BinaryLocator;
import ffmpeg.setup.FfmpegManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers for the ffmpeg binary and the command line that runs it.
 */
public class FfmpegUtils {

    /**
     * The program part of an ffmpeg command line: the selected binary's path, then a second token
     * to put before the arguments, or "" when there is none.
     */
    public static String[] getCommandPrefix(Context context) {
        BinaryLocator locator = new FfmpegManager(context).binaries;
        // The selected index must lie inside the binaries list, otherwise get throws.
        return new String[]{locator.binaries.get(locator.selection.index).filePath, ""};
    }

    // Copies an asset to dest and makes it executable. Returns false if the asset cannot be copied.
    public static boolean copyAsset(Context context, String asset, String dest, boolean executable) {
        try {
            InputStream input = context.getAssets().open(asset);
            try {
                copyStream(input, new File(dest));
            } finally {
                input.close();
            }
            // With executable false, the copy alone decides the result; otherwise the return value
            // of setExecutable becomes the answer.
            return !executable || new File(dest).setExecutable(true);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        InputStream input = new FileInputStream(source);
        try {
            copyStream(input, target);
        } finally {
            input.close();
        }
    }

    /**
     * Writes the first zip entry named entry (at any depth, e.g. lib/<abi>/entry) to dir/entry
     * and makes it executable. Returns false if the zip has no such entry.
     */
    public static boolean extractFromZip(String zip, String entry, String dir) throws IOException {
        ZipInputStream input = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry zipEntry;
            while ((zipEntry = input.getNextEntry()) != null) {
                String name = zipEntry.getName();
                // The slash keeps partial names out: for entry libffmpeg.so,
                // lib/arm64-v8a/libffmpeg.so matches but lib/x/mylibffmpeg.so does not.
                if (name.equals(entry) || name.endsWith("/" + entry)) {
                    File target = new File(dir, entry);
                    // Reads from the stream, which is now positioned at this entry; ZipInputStream
                    // reports the end at the entry's end, so only this entry's bytes are written.
                    copyStream(input, target);
                    return target.setExecutable(true);
                }
            }
            return false;
        } finally {
            input.close();
        }
    }

    private static void copyStream(InputStream input, File target) throws IOException {
        OutputStream output = new FileOutputStream(target);
        try {
            // The target's parent folder must already exist, because FileOutputStream does not
            // create it and throws instead.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } finally {
            output.close();
        }
    }
}
