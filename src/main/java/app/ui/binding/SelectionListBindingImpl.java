/*
 * Maps the selection list layout onto SelectionListBinding's three fields. mapBindings fills four
 * slots by the static table, the constructor casts them, and slot 0 becomes rootLayout. The
 * binding then tags the root and requests a rebind that only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class SelectionListBindingImpl extends SelectionListBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.done, 3);
    }

    public final android.widget.FrameLayout rootLayout;
    public long mDirtyFlags;

    public SelectionListBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 4 is slot 0 plus table slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private SelectionListBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base class takes the done button first, so bindings[3] comes before slots 1 and 2.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mDirtyFlags = -1L;

        // Unlike the main layout in slot 1, the root here is cast to FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            // This stays true until executeBindings clears the flag set in the constructor.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
}
