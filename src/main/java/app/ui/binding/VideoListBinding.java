/*
 * Holds the video list screen's thirteen views in final public fields. The constructor completes
 * ViewDataBinding's setup, then assigns the views in parameter order. Several parameters share a
 * type: five ImageViews, two TextViews and two RecyclerViews. The subclass must therefore match
 * this order exactly, because a swap compiles but binds the wrong view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoListBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adbarFrame;

    public final android.widget.ImageView backButton;

    /**
     * This is an ImageView rather than a container, filled from the banner_ad id.
     */
    public final android.widget.ImageView bannerAd;

    public final android.widget.ImageView downloadButton;

    public final android.widget.LinearLayout folderLayout;

    public final android.widget.TextView nameText;

    public final android.widget.TextView noDataText;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.ImageView rateButton;

    /**
     * recyclerView comes from the recyclerView id and categoryRecyclerView from the
     * recyclerView_cat id; both have the same type.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;

    public final android.widget.ImageView shareButton;

    public final android.widget.LinearLayout topLayout;

    public VideoListBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adbarFrame
            , android.widget.ImageView backButton
            , android.widget.ImageView bannerAd
            , android.widget.ImageView downloadButton
            , android.widget.LinearLayout folderLayout
            , android.widget.TextView nameText
            , android.widget.TextView noDataText
            , android.widget.ProgressBar progressBar
            , android.widget.ImageView rateButton
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView categoryRecyclerView
            , android.widget.ImageView shareButton
            , android.widget.LinearLayout topLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adbarFrame = adbarFrame;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.downloadButton = downloadButton;
        this.folderLayout = folderLayout;
        this.nameText = nameText;
        this.noDataText = noDataText;
        this.progressBar = progressBar;
        this.rateButton = rateButton;
        this.recyclerView = recyclerView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.shareButton = shareButton;
        this.topLayout = topLayout;
    }
}
