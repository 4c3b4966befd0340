/*
 * Binds a layout that holds an image and a close control. The static idMap assigns slot 1 to img
 * and slot 2 to close, mapBindings fills a three-slot array, and the constructor passes slot 2 as
 * the base button and slot 1 as the base image, keeping slot 0 as the root frame. With no
 * variables to bind, executeBindings only resets the dirty flag set before requestRebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class CloseImageBinding extends app.ui.binding.BaseButtonImageBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        idMap.put(R.id.img, 1);
        idMap.put(R.id.close, 2);
    }

    public CloseImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, idMap));
    }

    private CloseImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2],
                (ImageView) bindings[1]
        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);


        root.setTag(R.id.dataBinding, this);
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
