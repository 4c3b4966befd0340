/*
 * Holds the category chip's views for the list adapter. Slot numbers come from the static idMap,
 * and mapBindings fills an array with that many slots. The constructor casts each slot to its
 * field, tags the root with this binding and requests one rebind, whose pass just clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

/**
 * Binds cat_list_item: the category chip's frame and its name.
 */
public class CatListItemBinding extends ViewDataBinding {
    /**
     * Maps view id to slot: cat_frame goes to 1 and cat_name to 2; slot 0 is always the root.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;
    public final FrameLayout categoryFrame;
    public final TextView categoryName;

    static {
        idMap.put(R.id.cat_frame, 1);
        idMap.put(R.id.cat_name, 2);
    }

    public CatListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, idMap));
    }

    private CatListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoryFrame = (FrameLayout) bindings[1];
        this.categoryName = (TextView) bindings[2];

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A set bit makes hasPendingBindings return true until executeBindings has run once.
            this.dirtyFlags = 0x1L;
        }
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
