/*
 * Gives the download dialog its label and progress bar without lookups by id. mapBindings walks
 * the inflated tree once into three slots, and the constructor casts them to fields, registers
 * this binding on the root and schedules a bind pass that has nothing to set but the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

/**
 * Binds download_dialog: the label and the progress bar of a download.
 */
public class DownloadDialogBinding extends ViewDataBinding {
    /**
     * download_label maps to slot 1 and download_progress to slot 2; the array size of 3 passed
     * below must stay one more than the highest slot.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView labelText;
    public final ProgressBar progressBar;

    static {
        idMap.put(R.id.download_label, 1);
        idMap.put(R.id.download_progress, 2);
    }

    public DownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, idMap));
    }

    private DownloadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelText = (TextView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];

        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared once the root has been mapped.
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
