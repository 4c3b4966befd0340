/*
 * Holds the text tile's views: the frame, image, inner layout and label that the adapter sets up.
 * mapBindings fills five slots using the static idMap. The constructor casts them into the final
 * fields and stores this binding as the root's dataBinding tag, and the one rebind it asks for
 * only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

import in.jalvomex.rvmaster.R;

/**
 * Binds text_list_item: the tile that opens the template's text fields.
 */
public class TextListItemBinding extends ViewDataBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;
    public final FrameLayout frame;
    public final RoundImageView image;
    public final LinearLayout linear;
    public final TextView text;

    static {
        // text_frame, text_image, text_linear and text_label take slots 1 to 4 in that order; slot
        // 0 stays the root.
        idMap.put(R.id.text_frame, 1);
        idMap.put(R.id.text_image, 2);
        idMap.put(R.id.text_linear, 3);
        idMap.put(R.id.text_label, 4);
    }

    public TextListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, idMap));
    }

    private TextListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frame = (FrameLayout) bindings[1];
        this.image = (RoundImageView) bindings[2];
        this.linear = (LinearLayout) bindings[3];
        this.text = (TextView) bindings[4];

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        // Stored under R.id.dataBinding, so the binding can be found again from the root view
        // alone.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Posted, not run here; until it runs, hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
