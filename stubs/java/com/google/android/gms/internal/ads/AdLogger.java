// Stand-in for the Google Mobile Ads SDK's internal logging helper (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role): writes
// to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdLogger {

    private static final String TAG = "Ads";

    /**
     * Logs an error.
     */
    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs an error; the form the ad loader builder's setup steps use.
     */
    public static void setupError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs a warning.
     */
    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
