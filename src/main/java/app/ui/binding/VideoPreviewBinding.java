/*
 * Holds the video preview screen's eight views, among them a PlayerView, a create button and a
 * progress bar, in final public fields. They are assigned in parameter order after
 * ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPreviewBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adbarFrame;

    public final android.widget.ImageView backButton;

    public final android.widget.Button createButton;

    public final android.widget.ImageView layoutImage;

    /**
     * Filled from the mVideoPlayer id, which is slot 1 in the subclass table.
     */
    public final com.google.android.exoplayer2.ui.PlayerView videoPlayer;

    public final android.widget.ImageView playButton;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.ImageView shareButton;

    public VideoPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adbarFrame
            , android.widget.ImageView backButton
            , android.widget.Button createButton
            , android.widget.ImageView layoutImage
            , com.google.android.exoplayer2.ui.PlayerView videoPlayer
            , android.widget.ImageView playButton
            , android.widget.ProgressBar progressBar
            , android.widget.ImageView shareButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adbarFrame = adbarFrame;
        this.backButton = backButton;
        this.createButton = createButton;
        this.layoutImage = layoutImage;
        this.videoPlayer = videoPlayer;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
    }
}
