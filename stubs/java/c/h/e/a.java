// Stand-in for the androidx.core ActivityCompat helper that the obfuscated build names c.h.e.a:
// n is requestPermissions, handed on to the framework.
package c.h.e;

import android.app.Activity;

public class a {

    private a() {
    }

    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
