// Stand-in for the Google Mobile Ads SDK's internal unified native ad implementation (in
// com.google.android.gms.internal.ads, under an obfuscated name; named here by its role): its
// asset delegate and its icon. No native ad ever loads through the stand-in, so no instance is
// made.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class UnifiedNativeAdImpl extends UnifiedNativeAd {

    public Assets assets;
    public Image icon;

    public interface Assets {
        /**
         * The headline.
         */
        String getHeadline() throws RemoteException;

        /**
         * The body text.
         */
        String getBody() throws RemoteException;
    }

    public static class Image {
        public Drawable drawable;
    }
}
