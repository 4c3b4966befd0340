// Stand-in for ExoPlayer's PlayerView: a FrameLayout, built from layout XML. The stand-in player
// renders no frames, so the view shows nothing and keeps neither the player nor the resize mode.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty, while ExoPlayer's PlayerView attaches the player and shows its video.
     */
    public void setPlayer(Player player) {
    }

    public void setResizeMode(int resizeMode) {
    }
}
