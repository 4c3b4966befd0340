/*
 * Binds an item layout with an image, frame, lock icon, tag icon, name text and container to
 * BaseItemBinding. idMap assigns the six view ids to slots 1 through 6, mapBindings returns a
 * seven-slot array, and the constructor casts each slot to the base field's type, keeping slot 0
 * as the root layout. After registering itself on the root view and flagging itself dirty, the
 * binding requests a rebind, which only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

import in.jalvomex.rvmaster.R;

public class ItemBinding extends app.ui.binding.BaseItemBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1 and is set to 1 in the constructor. hasPendingBindings() returns true while it
     * is nonzero, and executeBindings() sets it to 0.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.main_linear, 1);
        idMap.put(R.id.image_frame, 2);
        idMap.put(R.id.image, 3);
        idMap.put(R.id.lock, 4);
        idMap.put(R.id.tag, 5);
        idMap.put(R.id.name, 6);
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, idMap));
    }

    /**
     * lock (slot 4) and tag (slot 5) both arrive as ImageView, so swapping their slots here
     * compiles but puts the lock view in tagIcon.
     */
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter names: image (3) fills roundImage.
        super(bindingComponent, root, 0, (RoundImageView) bindings[3],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[1],
                (TextView) bindings[6],
                (ImageView) bindings[5]
        );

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
