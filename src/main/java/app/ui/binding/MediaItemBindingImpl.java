/*
 * Maps a media item layout onto MediaItemBinding's fields. mapBindings fills six slots from the
 * static table, the private constructor casts and passes them on, and slot 0 becomes rootLayout.
 * The constructor then tags the root and requests a rebind that only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class MediaItemBindingImpl extends MediaItemBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.duration, 4);
        sViewsWithIds.put(R.id.use, 5);
    }

    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags;

    public MediaItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 6 is slot 0 plus table slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are mapped through the table: bindings[4] (duration) becomes durationText and
        // bindings[2] (image) becomes imageView, so reordering the table changes which view lands
        // where.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[5]
        );
        this.mDirtyFlags = -1L;

        // Slot 0, the root, must be a LinearLayout or this cast throws.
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
            // A nonzero flag means the rebind requested in the constructor has not run yet.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
}
