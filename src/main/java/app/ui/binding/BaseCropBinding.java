/*
 * Base binding for a crop screen layout that keeps twelve views as public final fields, which
 * subclasses supply through the constructor. Several parameters share a type, so their order alone
 * decides which view lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.ImageCropView;

public abstract class BaseCropBinding extends ViewDataBinding {
    public final FrameLayout adbarFrame;
    public final ImageView backImage;
    public final ImageView blurImage;
    public final Button cropButton;
    public final ImageCropView cropView;
    public final ImageView doneImage;
    public final LinearLayout folderLinear;
    public final Button fullButton;
    public final FrameLayout fullFrame;
    public final FrameLayout mainFrame;
    public final ImageView mainImage;
    public final LinearLayout topLinear;

    /**
     * Parameter order is adbar, back, blurImage, crop, cropView, done, folder, full, fullFrame,
     * mainFrame, mainImage, topLinear. The four ImageView, three FrameLayout, two Button and two
     * LinearLayout parameters accept each other within their type, so a swapped argument compiles
     * but binds the wrong view. Several parameters are stored under longer names, such as back in
     * backImage and crop in cropButton.
     */
    public BaseCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FrameLayout adbar,
                           ImageView back,
                           ImageView blurImage,
                           Button crop,
                           ImageCropView cropView,
                           ImageView done,
                           LinearLayout folder,
                           Button full,
                           FrameLayout fullFrame,
                           FrameLayout mainFrame,
                           ImageView mainImage,
                           LinearLayout topLinear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adbarFrame = adbar;
        this.backImage = back;
        this.blurImage = blurImage;
        this.cropButton = crop;
        this.cropView = cropView;
        this.doneImage = done;
        this.folderLinear = folder;
        this.fullButton = full;
        this.fullFrame = fullFrame;
        this.mainFrame = mainFrame;
        this.mainImage = mainImage;
        this.topLinear = topLinear;
    }

}
