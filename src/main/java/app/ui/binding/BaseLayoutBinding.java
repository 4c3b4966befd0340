/*
 * Base binding that keeps a frame, a linear container and a title text from a layout. Subclasses
 * pass them in that order, and because the three types differ, a misordered argument fails to
 * compile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final LinearLayout linear;
    public final TextView title;

    public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             FrameLayout frame,
                             LinearLayout linear,
                             TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.linear = linear;
        this.title = title;
    }

}
