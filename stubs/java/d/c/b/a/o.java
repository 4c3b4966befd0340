// Stand-in for ExoPlayer's BasePlayer (o) and its listener holder (o.a), known here by their
// obfuscated names.
package d.c.b.a;

public abstract class o implements k0 {

    /**
     * Wraps a listener in the player's listener list. Two holders of the same listener are equal,
     * so addIfAbsent adds a listener once.
     */
    public static final class a {
        public final k0.a listener;

        public a(k0.a listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a && ((a) other).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
