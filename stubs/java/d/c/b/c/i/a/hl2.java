// Stand-in for the Google Mobile Ads SDK's ad loader builder (known here only by its obfuscated
// name d.c.b.c.i.a.hl2) and the loader it builds. The loader answers every request with "no
// fill" to the ad listener, so the native ad listener is never called.
package d.c.b.c.i.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzaeh;

public class hl2 {

    private tj2 adListener;

    public void I6(q5 listener) throws RemoteException {
    }

    public void t4(zzaeh options) throws RemoteException {
    }

    /**
     * Sets the ad listener.
     */
    public void R0(tj2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /**
     * Builds the loader.
     */
    public Loader x5() throws RemoteException {
        return new Loader(adListener);
    }

    public static class Loader {

        private final tj2 adListener;

        Loader(tj2 adListener) {
            this.adListener = adListener;
        }

        /**
         * Loads an ad for the request. The answer comes later on the main thread.
         */
        public void w1(zj2 request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.listener.onAdFailedToLoad(new LoadAdError());
                }
            });
        }
    }
}
