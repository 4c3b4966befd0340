/*
 * Binds the add-image layout. The static idMap gives each view id a slot, mapBindings fills a
 * four-slot array from the root, and the private constructor passes the slots to the base fields
 * and keeps slot 0 as the root frame. The binding has no variables, so after it marks itself dirty
 * and requests a rebind, executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

import in.jalvomex.rvmaster.R;

public class AddImageBinding extends app.ui.binding.BaseRoundImageBinding {
    /**
     * Maps layout ids to array slots 1 to 3, and slot 0 is read as the root view. The size 4
     * passed to mapBindings must stay one above the highest slot.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        idMap.put(R.id.main_frame, 1);
        idMap.put(R.id.image, 2);
        idMap.put(R.id.add_btn, 3);
    }

    public AddImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, idMap));
    }

    private AddImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // add_btn (3) fills addButton and image (2) fills roundImage, so the image view must be a
        // RoundImageView.
        super(bindingComponent, root, 0, 
                (ImageView) bindings[3],
                (RoundImageView) bindings[2],
                (FrameLayout) bindings[1]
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
