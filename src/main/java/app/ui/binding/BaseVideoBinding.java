package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds fourteen video-screen views in constructor order. Five of them are ImageViews, so a
 * swapped argument compiles but binds the wrong view.
 */
public abstract class BaseVideoBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final ImageView image;
    public final ImageView blurImage;
    public final Button button;
    public final ImageView playIcon;
    public final PlayerView player;
    public final ImageView musicIcon;
    public final LinearLayout musicLinear;
    public final TextView nameView;
    public final ImageView exportIcon;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutLinear;
    public final FrameLayout videoFrame;

    public BaseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            FrameLayout frame,
                            ImageView back,
                            ImageView blurImage,
                            Button export,
                            ImageView layout,
                            PlayerView mVideoPlayer,
                            ImageView musicIcon,
                            LinearLayout musicLinear,
                            TextView name,
                            ImageView play,
                            ProgressBar progressbar,
                            RecyclerView recyclerView,
                            LinearLayout topLinear,
                            FrameLayout videoFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.image = back;
        this.blurImage = blurImage;
        this.button = export;
        // playIcon holds the layout parameter and exportIcon holds play. Likewise, image holds
        // back, button holds export, and layoutLinear holds topLinear.
        this.playIcon = layout;
        this.player = mVideoPlayer;
        this.musicIcon = musicIcon;
        this.musicLinear = musicLinear;
        this.nameView = name;
        this.exportIcon = play;
        this.progressBar = progressbar;
        this.recyclerView = recyclerView;
        this.layoutLinear = topLinear;
        this.videoFrame = videoFrame;
    }

}
