/*
 * Binds an item layout to BaseLayoutBinding. idMap gives main_linear slot 1, google_frame slot 2
 * and name slot 3, and the constructor passes slot 2 as the frame, slot 1 as the linear container
 * and slot 3 as the title text. Slot 0 is kept as the root layout, and the binding registers
 * itself on the root view before requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class GoogleItemBinding extends app.ui.binding.BaseLayoutBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.main_linear, 1);
        idMap.put(R.id.google_frame, 2);
        idMap.put(R.id.name, 3);
    }

    public GoogleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, idMap));
    }

    private GoogleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up for that view.
        root.setTag(R.id.dataBinding, this);
        // A nonzero value makes hasPendingBindings() return true until executeBindings() resets it to 0.
        synchronized (this) {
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
