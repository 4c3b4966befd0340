// Stand-in for the Google Mobile Ads SDK's load error (known here only by its obfuscated name
// d.c.b.c.a.m), handed to an ad listener when a load fails.
package d.c.b.c.a;

public class m extends a {

    /**
     * The error every stand-in load answers with: no ad to fill the request.
     */
    public static m noFill() {
        return new m(3, "No fill.");
    }

    public m(int code, String message) {
        super(code, message);
    }
}
