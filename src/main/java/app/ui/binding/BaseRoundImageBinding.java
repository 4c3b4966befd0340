package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

/**
 * Subclasses pass addButton, roundImage and frame by position. roundImage must be a RoundImageView,
 * while addButton accepts any ImageView.
 */
public abstract class BaseRoundImageBinding extends ViewDataBinding {
    public final ImageView addButton;
    public final RoundImageView roundImage;
    public final FrameLayout frame;

    public BaseRoundImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView addButton,
                                 RoundImageView roundImage,
                                 FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.roundImage = roundImage;
        this.frame = frame;
    }

}
