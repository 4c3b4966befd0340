/*
 * Binds a selectable image layout to BaseImageBinding. idMap numbers main_frame, select, image and
 * close_btn as slots 1 to 4, mapBindings fills a five-slot array from the root, and the
 * constructor passes the slots to the base fields while keeping slot 0 as the root frame. The
 * binding then registers itself on the root view, marks itself dirty and requests a rebind; with
 * no bound variables, executeBindings only clears the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class SelectableImageBinding extends app.ui.binding.BaseImageBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        idMap.put(R.id.main_frame, 1);
        idMap.put(R.id.select, 2);
        idMap.put(R.id.image, 3);
        idMap.put(R.id.close_btn, 4);
    }

    /**
     * The 5 passed to mapBindings sizes the array for slot 0 plus the four mapped slots, and it
     * must grow if idMap gains a higher slot.
     */
    public SelectableImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, idMap));
    }

    private SelectableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // close_btn (4) fills closeButton, image (3) fills image, main_frame (1) fills frame and
        // select (2) fills selectFrame.
        super(bindingComponent, root, 0, 
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (FrameLayout) bindings[1],
                (ImageView) bindings[2]
        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings() returns true while this is nonzero, and executeBindings() clears it.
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
