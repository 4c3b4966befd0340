// Stand-in for the Google Mobile Ads SDK's video controller (known here only by its obfuscated
// name d.c.b.c.a.r). No ad loads here, so there is never video content to control.
package d.c.b.c.a;

public class r {

    /**
     * Whether the ad has video content.
     */
    public boolean a() {
        return false;
    }

    public void b(a callbacks) {
    }

    public abstract static class a {

        /**
         * Called when the video ends.
         */
        public void a() {
        }
    }
}
