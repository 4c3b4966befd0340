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

    private String unitId;
    private c_2 listener;

    public l(Context context) {
        this.a = new jn2();
    }

    /**
     * Sets the ad unit id.
     */
    public void c(String unitId) {
        this.unitId = unitId;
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
                if (listener != null) listener.u(m.noFill());
            }
        });
    }

    /**
     * Shows the loaded ad; there never is one.
     */
    public void e() {
    }
}
