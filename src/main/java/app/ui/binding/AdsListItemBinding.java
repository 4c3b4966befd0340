/*
 * Holds the row's root and its ad frame for the adapter. The static id map tells mapBindings which
 * slot each view goes into; the constructor casts the slots, tags the root with this binding and
 * schedules one bind pass, which only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

/**
 * Binds ads_list_item: the frame that an ad row's native ad or promo banner goes into.
 */
public class AdsListItemBinding extends ViewDataBinding {
    /**
     * Shared by every instance, and filled once in the static block before any constructor runs.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final FrameLayout frame;

    static {
        idMap.put(R.id.ad_frame, 1);
    }

    public AdsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, idMap));
    }

    private AdsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is R.id.ad_frame, as set in idMap; the cast fails if the layout gives that id
        // another view type.
        this.frame = (FrameLayout) bindings[1];

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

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
