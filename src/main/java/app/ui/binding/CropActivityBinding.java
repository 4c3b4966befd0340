/*
 * Binds the crop screen layout to BaseCropBinding. idMap assigns the twelve view ids to slots 1
 * through 12, mapBindings collects them from the root into a thirteen-slot array, and the private
 * constructor casts each slot into a base field while slot 0 becomes the root layout. The
 * constructor then stores itself on the root view under R.id.dataBinding, marks itself dirty and
 * requests a rebind; since the binding has no variables, executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.ImageCropView;

import in.jalvomex.rvmaster.R;

public class CropActivityBinding extends app.ui.binding.BaseCropBinding {
    /**
     * Slot numbers are array indexes, not view ids. For example, crop maps to slot 4, which the
     * constructor casts to Button and passes as the base cropButton. Adding a view needs a new
     * slot here, a count above the highest slot in mapBindings, and a matching constructor
     * argument.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.top_linear, 1);
        idMap.put(R.id.back, 2);
        idMap.put(R.id.folder, 3);
        idMap.put(R.id.crop, 4);
        idMap.put(R.id.full, 5);
        idMap.put(R.id.done, 6);
        idMap.put(R.id.main_frame, 7);
        idMap.put(R.id.full_frame, 8);
        idMap.put(R.id.blur_image, 9);
        idMap.put(R.id.main_image, 10);
        idMap.put(R.id.cropView, 11);
        idMap.put(R.id.adbar, 12);
    }

    public CropActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, idMap));
    }

    private CropActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adbar (12) is passed first. Every slot goes to the field named after its view, and each
        // cast must match the layout's view type.
        super(bindingComponent, root, 0, (FrameLayout) bindings[12],
                (ImageView) bindings[2],
                (ImageView) bindings[9],
                (Button) bindings[4],
                (ImageCropView) bindings[11],
                (ImageView) bindings[6],
                (LinearLayout) bindings[3],
                (Button) bindings[5],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[7],
                (ImageView) bindings[10],
                (LinearLayout) bindings[1]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings() reports true while this is nonzero, and executeBindings() resets it to 0.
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
