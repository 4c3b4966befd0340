/*
 * Holds the video player screen's twelve views, including an ExoPlayer PlayerView, in final public
 * fields. The constructor runs ViewDataBinding's setup and then assigns the views in parameter
 * order. Because five parameters are ImageViews, a subclass that passes them in another order
 * still compiles but binds the wrong views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adbarFrame;

    public final android.widget.ImageView backButton;

    public final android.widget.ImageView bannerAd;

    public final android.widget.LinearLayout folderLayout;

    public final android.widget.ImageView layoutImage;

    /**
     * The PlayerView comes from the mVideoPlayer id; layoutImage and playButton come from the
     * layout and play ids.
     */
    public final com.google.android.exoplayer2.ui.PlayerView videoPlayer;

    public final android.widget.FrameLayout mainFrame;

    public final android.widget.TextView nameText;

    public final android.widget.ImageView playButton;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.ImageView shareButton;

    public final android.widget.LinearLayout topLayout;

    public VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adbarFrame
            , android.widget.ImageView backButton
            , android.widget.ImageView bannerAd
            , android.widget.LinearLayout folderLayout
            , android.widget.ImageView layoutImage
            , com.google.android.exoplayer2.ui.PlayerView videoPlayer
            , android.widget.FrameLayout mainFrame
            , android.widget.TextView nameText
            , android.widget.ImageView playButton
            , android.widget.ProgressBar progressBar
            , android.widget.ImageView shareButton
            , android.widget.LinearLayout topLayout
    ) {
        // The base class is set up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.adbarFrame = adbarFrame;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.folderLayout = folderLayout;
        this.layoutImage = layoutImage;
        this.videoPlayer = videoPlayer;
        this.mainFrame = mainFrame;
        this.nameText = nameText;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.topLayout = topLayout;
    }
}
