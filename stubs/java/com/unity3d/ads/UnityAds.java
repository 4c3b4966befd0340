// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds). Initialization reports done, but no
// placement is ever ready, so show does nothing and the listeners never hear of an ad.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    /**
     * Starts the SDK. The listener hears on the main thread that initialization is complete.
     */
    public static void initialize(Context context, String gameId, boolean testMode, final IUnityAdsInitializationListener listener) {
        // Reports success without starting anything, while Unity Ads can report a failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete();
            }
        });
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether an ad for the placement has loaded; none ever does.
     */
    public static boolean isReady(String placementId) {
        // Always false here, while Unity Ads reports whether the placement's ad has loaded.
        return false;
    }

    /**
     * Shows an ad for the placement if one is ready; none ever is.
     */
    public static void show(Activity activity, String placementId) {
    }

    public enum FinishState {
        SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
    }

    public enum UnityAdsInitializationError {
    }
}
