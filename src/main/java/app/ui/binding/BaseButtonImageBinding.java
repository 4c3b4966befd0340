/*
 * Base binding that holds one Button and one ImageView from a layout; subclasses pass them in that
 * order after the binding component, root view and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonImageBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView image;

    public BaseButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button button,
                                  ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
    }

}
