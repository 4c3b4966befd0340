// Stand-in for the library's null-check helper (checkNotNull), known here by its obfuscated name
// e_2.o.
package d.c.b.a.g1;

public final class e_2 {

    private e_2() {
    }

    public static <T> T o(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
