// Stand-in for ExoPlayer's AdaptiveTrackSelection (b_2) and its factory (b_2.d_2), known here by
// their obfuscated names. The stand-in player has no tracks, so the factory makes no selections.
package d.c.b.a.d1;

import d.c.b.a.f1.p;

public class b_2 {

    public static final class d_2 implements i.b_2 {
        public d_2(p bandwidthMeter) {
        }
    }
}
