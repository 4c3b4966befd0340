// Stand-in for ExoPlayer's Util class (d0), known here by its obfuscated name: K is getUserAgent.
package d.c.b.a.g1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class d0 {

    private d0() {
    }

    /**
     * "<applicationName>/<versionName> (Linux;Android <release>)"; the version is "?" when the
     * package cannot be read.
     */
    public static String K(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
