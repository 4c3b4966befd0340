// Stand-in for the Google Mobile Ads SDK's internal ad loader builder and the loader it builds
// (in com.google.android.gms.internal.ads, under an obfuscated name; named here by its role). The
// loader answers every request with "no fill" to the ad listener, so the native ad listener is
// never called.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class AdLoaderBuilder {

    private AdListenerWrapper adListener;

    public void addUnifiedNativeAdListener(UnifiedNativeAdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(zzaeh options) throws RemoteException {
    }

    /**
     * Sets the ad listener.
     */
    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    /**
     * Builds the loader.
     */
    public Loader build() throws RemoteException {
        return new Loader(adListener);
    }

    public static class Loader {

        private final AdListenerWrapper adListener;

        Loader(AdListenerWrapper adListener) {
            this.adListener = adListener;
        }

        /**
         * Loads an ad for the request. The answer comes later on the main thread.
         */
        public void loadAd(AdRequestParcel request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.listener.onAdFailedToLoad(new LoadAdError());
                }
            });
        }
    }
}
