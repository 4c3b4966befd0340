// Stand-in for androidx.core's ContextCompat: checkSelfPermission, handed on to the framework.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    private ContextCompat() {
    }

    /**
     * Hands the check on to the framework: PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // Uses Context.checkSelfPermission, which exists only from API 23. ContextCompat calls
        // checkPermission with this process's pid and uid, which works on any API level.
        return context.checkSelfPermission(permission);
    }
}
