package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Three of the four views are ImageViews, so subclasses must pass closeButton, image, frame and
 * selectFrame in this order. A swap still compiles.
 */
public abstract class BaseImageBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView image;
    public final FrameLayout frame;
    public final ImageView selectFrame;

    public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView closeButton,
                            ImageView image,
                            FrameLayout frame,
                            ImageView selectFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.frame = frame;
        this.selectFrame = selectFrame;
    }

}
