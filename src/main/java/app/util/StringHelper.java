package app.util;

import android.util.Log;

/**
 * String joins used by the download and database code.
 */
public class StringHelper {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    // Appends the exception to the message and logs it as an error under the tag.
    public static void appendAndLog(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.toString()).toString());
    }
}
