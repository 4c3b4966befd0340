// Stand-in for the Google Mobile Ads SDK's interstitial ad (known here only by its obfuscated
// name d.c.b.c.a.l). Every load answers "no fill" to the listener, so nothing is ever ready and
// show does nothing.
package d.c.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.c.b.c.i.a.jn2;

public class l {

    /**
     * The delegate whose manager reports readiness; it has none until an ad loads.
     */
    public final jn2 a;

    private c_2 listener;

    public l(Context context) {
        this.a = new jn2();
    }

    public void c(String unitId) {
    }

    /**
     * Sets the ad listener.
     */
    public void b(c_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads an ad. The answer comes later on the main thread, to the listener set by then.
     */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.u(new m());
            }
        });
    }

    /**
     * Shows the loaded ad; there never is one.
     */
    public void e() {
    }
}
