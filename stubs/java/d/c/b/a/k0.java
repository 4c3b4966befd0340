// Stand-in for ExoPlayer's Player interface (k0) and its event listener (k0.a), known here by their
// obfuscated names.
package d.c.b.a;

public interface k0 {

    /**
     * Player events. Subclasses override what they need; every method does nothing by default.
     */
    abstract class a {
        /**
         * Called when playWhenReady or the playback state changes. States: 1 idle, 2 buffering,
         * 3 ready, 4 ended.
         */
        public void e(boolean playWhenReady, int playbackState) {
        }
    }
}
