package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

/**
 * Subclasses pass image, roundImage and frame by position. roundImage must be a RoundImageView,
 * while image accepts any ImageView.
 */
public abstract class BaseRoundImageBinding extends ViewDataBinding {
    public final ImageView image;
    public final RoundImageView roundImage;
    public final FrameLayout frame;

    public BaseRoundImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView image,
                                 RoundImageView roundImage,
                                 FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.roundImage = roundImage;
        this.frame = frame;
    }

}
