/*
 * Maps the title input layout onto TitleInputBinding's three fields. mapBindings fills four slots
 * by the static table, the constructor casts slots 1 to 3, and slot 0 becomes rootLayout.
 * Construction ends by tagging the root and requesting a rebind, which only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class TitleInputBindingImpl extends TitleInputBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.edit, 3);
    }

    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags;

    public TitleInputBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 4 is slot 0 plus slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private TitleInputBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The edit field sits in slot 3 but is the first argument, and the title layout in slot 2
        // is last; a view of another class at either slot fails its cast.
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;

        // The root is cast to LinearLayout and must be one.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // This is nonzero only until the rebind requested in the constructor runs.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
}
