/*
 * Keeps a media list item's five views in final public fields. The constructor stores them after
 * ViewDataBinding's setup, in the declared order: duration text, image, main layout, name text and
 * use button.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBinding extends ViewDataBinding {

    public final android.widget.TextView durationText;

    public final android.widget.ImageView imageView;

    public final android.widget.LinearLayout mainLayout;

    public final android.widget.TextView nameText;

    public final android.widget.Button useButton;

    public MediaItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView durationText
            , android.widget.ImageView imageView
            , android.widget.LinearLayout mainLayout
            , android.widget.TextView nameText
            , android.widget.Button useButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.durationText = durationText;
        this.imageView = imageView;
        this.mainLayout = mainLayout;
        this.nameText = nameText;
        this.useButton = useButton;
    }
}
