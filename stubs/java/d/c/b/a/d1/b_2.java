// Stand-in for ExoPlayer's AdaptiveTrackSelection (b_2) and its factory (b_2.d_2), known here by
// their obfuscated names. The factory keeps the bandwidth meter it is given.
package d.c.b.a.d1;

import d.c.b.a.f1.p;

public class b_2 implements i {

    public static final class d_2 implements i.b_2 {
        public final p bandwidthMeter;

        public d_2(p bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
