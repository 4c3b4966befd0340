// Stand-in for the Google Mobile Ads SDK's ad request builder (known here only by its obfuscated
// name d.c.b.c.i.a.en2): d holds the test device ids.
package d.c.b.c.i.a;

import java.util.ArrayList;
import java.util.List;

public class en2 {

    public final List<String> d = new ArrayList<>();
}
