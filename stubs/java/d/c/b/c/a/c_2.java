// Stand-in for the Google Mobile Ads SDK's ad listener (known here only by its obfuscated name
// d.c.b.c.a.c_2). Callers override the callbacks they need; the rest do nothing.
package d.c.b.c.a;

public class c_2 {

    /**
     * Called when the ad is closed.
     */
    public void q() {
    }

    /**
     * Called when a load fails.
     */
    public void u(m errorCode) {
    }
}
