// Stand-in for the Google Mobile Ads SDK's interstitial delegate (known here only by its
// obfuscated name d.c.b.c.i.a.jn2). Its manager stays null: no interstitial ever loads.
package d.c.b.c.i.a;

import android.os.RemoteException;

public class jn2 {

    /**
     * The manager of the loaded ad, null until one loads.
     */
    public Manager e;

    public interface Manager {
        boolean isReady() throws RemoteException;
    }
}
