// Stand-in for the Google Mobile Ads SDK's wrapper of a unified native ad listener (known here
// only by its obfuscated name d.c.b.c.i.a.q5).
package d.c.b.c.i.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class q5 {

    public q5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
