/*
 * Opens a named SharedPreferences file in multi-process mode and exposes it through the public
 * prefs field.
 */
package ffmpeg.setup;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    public SharedPreferences prefs;
    public ConfigStore(Context context, String id) {
        prefs = context.getSharedPreferences(id, Context.MODE_MULTI_PROCESS);
    }
}
