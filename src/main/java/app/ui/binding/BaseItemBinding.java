/*
 * Base binding for an item layout that holds a rounded image, its frame, a lock icon, a container
 * layout, a name text and a tag icon, all set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

/**
 * Holds six item views in constructor order. Because lockIcon and tagIcon are both ImageViews,
 * swapping those arguments still compiles but binds the wrong views.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    public final RoundImageView roundImage;
    public final FrameLayout frame;
    public final ImageView lockIcon;
    public final LinearLayout linear;
    public final TextView name;
    public final ImageView tagIcon;

    /**
     * Takes the views in the same order as the fields are declared. Only roundImage demands the
     * RoundImageView type, so passing a plain ImageView there fails to compile.
     */
    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           RoundImageView roundImage,
                           FrameLayout frame,
                           ImageView lockIcon,
                           LinearLayout linear,
                           TextView name,
                           ImageView tagIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
        this.frame = frame;
        this.lockIcon = lockIcon;
        this.linear = linear;
        this.name = name;
        this.tagIcon = tagIcon;
    }

}
