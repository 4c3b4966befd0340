// Stand-in for the Google Mobile Ads SDK's full-screen content callback (known here only by its
// obfuscated name d.c.b.c.a.k). Callers override the callbacks they need.
package d.c.b.c.a;

public abstract class k {

    /**
     * Called when the full-screen ad is dismissed.
     */
    public void a() {
    }

    /**
     * Called when the full-screen ad fails to show.
     */
    public void b(a error) {
    }

    /**
     * Called when the full-screen ad is shown.
     */
    public void c() {
    }
}
