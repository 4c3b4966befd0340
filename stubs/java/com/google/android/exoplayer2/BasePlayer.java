// Stand-in for ExoPlayer's BasePlayer and its listener holder (BasePlayer.ListenerHolder).
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    /**
     * Wraps a listener in the player's listener list.
     */
    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }
    }
}
