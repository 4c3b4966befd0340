// Stand-in for the Google Mobile Ads SDK's unified native ad and its loaded listener (known here
// only by their obfuscated names d.c.b.c.a.v.g and g.a). No native ad ever loads through the
// stand-in, so no instance is made; the listener is never called.
package d.c.b.c.a.v;

import d.c.b.c.a.r;

public abstract class g {

    /**
     * The advertiser.
     */
    public abstract String a();

    /**
     * The call-to-action text.
     */
    public abstract String b();

    /**
     * The media content, for a MediaView.
     */
    public abstract MediaContent c();

    /**
     * The price.
     */
    public abstract String d();

    /**
     * The star rating.
     */
    public abstract Double e();

    /**
     * The store.
     */
    public abstract String f();

    /**
     * The video controller.
     */
    public abstract r g();

    /**
     * Media content of an ad.
     */
    public interface MediaContent {
    }

    public interface a {
        /**
         * Called with the loaded ad.
         */
        void l(g ad);
    }
}
