package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Three of the four views are ImageViews, so subclasses must pass first, second, frame and third
 * in this order. A swap still compiles.
 */
public abstract class BaseImageBinding extends ViewDataBinding {
    public final ImageView first;
    public final ImageView second;
    public final FrameLayout frame;
    public final ImageView third;

    public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView first,
                            ImageView second,
                            FrameLayout frame,
                            ImageView third
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.first = first;
        this.second = second;
        this.frame = frame;
        this.third = third;
    }

}
