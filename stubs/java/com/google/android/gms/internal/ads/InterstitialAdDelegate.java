// Stand-in for the Google Mobile Ads SDK's internal interstitial delegate (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role). Its
// manager stays null: no interstitial ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class InterstitialAdDelegate {

    /**
     * The manager of the loaded ad, null until one loads.
     */
    public Manager manager;

    public interface Manager {
        boolean isReady() throws RemoteException;
    }
}
