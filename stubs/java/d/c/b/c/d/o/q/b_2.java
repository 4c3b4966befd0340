// Stand-in for the Google Mobile Ads SDK's logging helper (known here only by its obfuscated name
// d.c.b.c.d.o.q.b_2): writes to the Android log.
package d.c.b.c.d.o.q;

import android.util.Log;

public class b_2 {

    private static final String TAG = "Ads";

    /**
     * Logs an error.
     */
    public static void m2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs an error.
     */
    public static void q2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs a warning.
     */
    public static void w2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
