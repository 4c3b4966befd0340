/*
 * Binds the image picker layout to the views declared in ImagePickerBinding. mapBindings uses the
 * static table to place each found view in its slot. The private constructor casts the slots into
 * the base constructor's order and keeps slot 0 as rootLayout. Construction ends by tagging the
 * root with this binding and requesting a rebind, which only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class ImagePickerBindingImpl extends ImagePickerBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 13 are each used once; slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_linear, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.folder, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.done, 6);
        sViewsWithIds.put(R.id.condition, 7);
        sViewsWithIds.put(R.id.main_frame, 8);
        sViewsWithIds.put(R.id.recyclerView_folder, 9);
        sViewsWithIds.put(R.id.recyclerView_images, 10);
        sViewsWithIds.put(R.id.text, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.adbar, 13);
    }

    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags;

    public ImagePickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 14 covers slot 0 plus slots 1 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private ImagePickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order matches ImagePickerBinding's parameters: bindings[13] (adbar) becomes
        // adbarFrame and bindings[12] (recyclerView) becomes recyclerView, while slots 9 and 10 go
        // to folderRecyclerView and imagesRecyclerView.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;

        // Casting slot 0 to LinearLayout fails if the layout's root is another type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores the binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);

        // Marks all bindings dirty and schedules a rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the next executeBindings, since this class sets
            // the flag to nonzero only in its constructor.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
}
