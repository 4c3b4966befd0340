/*
 * Base binding for a video screen layout that keeps fourteen views, among them a player view, a
 * play button, a progress bar, a recycler view, an export button and an ad frame. Subclasses pass
 * the views by position, and the constructor copies them into final fields, several of which are
 * named differently from their parameters.
 */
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

public abstract class BaseVideoBinding extends ViewDataBinding {
    public final FrameLayout adbarFrame;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final Button exportButton;
    public final ImageView layoutImage;
    public final PlayerView player;
    public final ImageView musicIcon;
    public final LinearLayout musicLinear;
    public final TextView nameView;
    public final ImageView playButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout topLayout;
    public final FrameLayout videoFrame;

    /**
     * Parameters are renamed on storage: adbar to adbarFrame, back to backButton, export to
     * exportButton, layout to layoutImage, mVideoPlayer to player, name to nameView, play to
     * playButton, progressbar to progressBar and topLinear to topLayout. The five ImageView
     * parameters can be swapped with each other without a compile error.
     */
    public BaseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            FrameLayout adbar,
                            ImageView back,
                            ImageView bannerAd,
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
        this.adbarFrame = adbar;
        this.backButton = back;
        this.bannerAd = bannerAd;
        this.exportButton = export;
        this.layoutImage = layout;
        this.player = mVideoPlayer;
        this.musicIcon = musicIcon;
        this.musicLinear = musicLinear;
        this.nameView = name;
        this.playButton = play;
        this.progressBar = progressbar;
        this.recyclerView = recyclerView;
        this.topLayout = topLinear;
        this.videoFrame = videoFrame;
    }

}
