// Stand-in for the androidx.core ContextCompat helper that the obfuscated build names c.h.f.a:
// d is getDrawable, handed on to the framework.
package c.h.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    private a() {
    }

    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
