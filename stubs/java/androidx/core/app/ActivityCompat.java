// Stand-in for androidx.core's ActivityCompat: requestPermissions, handed on to the framework.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    private ActivityCompat() {
    }

    /**
     * Always calls Activity.requestPermissions. ActivityCompat, below API 23, instead reports the
     * results itself through OnRequestPermissionsResultCallback.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
