/*
 * Holds one folder row's views for the adapter that fills them. The static idMap assigns slots 1
 * to 4, and mapBindings gathers five slots with the root in slot 0. The constructor casts each
 * slot to its field and tags the root with this binding, and the single requested rebind only
 * resets dirtyFlags, since the layout has no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.RoundImageView;

import in.jalvomex.rvmaster.R;

/**
 * Binds folder_list_item: one folder row with its thumbnail, name and item count.
 */
public class FolderListItemBinding extends ViewDataBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final LinearLayout folderLayout;
    public final RoundImageView folderImage;
    public final TextView folderName;
    public final TextView itemCount;

    static {
        // Adding a view means a new slot here, a larger count in the constructor call and a
        // matching cast below.
        idMap.put(R.id.folder_linear, 1);
        idMap.put(R.id.folder_image, 2);
        idMap.put(R.id.folder_name, 3);
        idMap.put(R.id.item_count, 4);
    }

    public FolderListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, idMap));
    }

    private FolderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.folderLayout = (LinearLayout) bindings[1];
        // The slot must hold this exact view class, or the cast throws.
        this.folderImage = (RoundImageView) bindings[2];
        this.folderName = (TextView) bindings[3];
        this.itemCount = (TextView) bindings[4];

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
        // Reads dirtyFlags under the same lock that the constructor and executeBindings write it
        // under.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
