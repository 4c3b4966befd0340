// Stand-in for ExoPlayer's BasePlayer (o) and its listener holder (o.a), known here by their
// obfuscated names.
package d.c.b.a;

public abstract class o implements k0 {

    /**
     * Wraps a listener in the player's listener list.
     */
    public static final class a {
        public final k0.a listener;

        public a(k0.a listener) {
            this.listener = listener;
        }
    }
}
