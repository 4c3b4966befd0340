// Stand-in for the Google Mobile Ads SDK's unified native ad implementation (known here only by
// its obfuscated name d.c.b.c.i.a.f5): its asset delegate a and its icon c. No native ad ever
// loads through the stand-in, so no instance is made.
package d.c.b.c.i.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class f5 extends UnifiedNativeAd {

    public Assets a;
    public Image c;

    public interface Assets {
        /**
         * The headline.
         */
        String e() throws RemoteException;

        /**
         * The body text.
         */
        String g() throws RemoteException;
    }

    public static class Image {
        public Drawable b;
    }
}
