// Stand-in for the helper class that the obfuscated build folded library statics into: U0 is the
// player factory of ExoPlayer (newSimpleInstance), q is androidx ContextCompat.checkSelfPermission.
package b.a.b.b.g;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import d.c.b.a.r0;

public final class j {

    private j() {
    }

    public static r0 U0(Context context, DefaultTrackSelector trackSelector) {
        return new r0();
    }

    /**
     * Hands the check on to the framework: PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int q(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
