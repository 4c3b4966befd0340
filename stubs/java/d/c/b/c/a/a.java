// Stand-in for the Google Mobile Ads SDK's ad error (known here only by its obfuscated name
// d.c.b.c.a.a): a code and a message.
package d.c.b.c.a;

public class a {

    private final int code;
    private final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
