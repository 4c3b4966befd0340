/*
 * Unity Ads initialization callback whose success and failure methods are both empty, so neither
 * result leads to any action here.
 */
package app.listeners;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import in.jalvomex.rvmaster.MainActivity;

public class UnityInitListener implements IUnityAdsInitializationListener {

    public final MainActivity activity;

    public UnityInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete() {
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

}
