/*
 * Maps the music chooser layout onto MusicChooserBinding's sixteen fields. mapBindings fills a
 * 17-slot array by the static table. The private constructor casts each slot into the base
 * constructor's order and keeps slot 0 as rootContainer. It then tags the root with the binding
 * and requests a rebind, whose executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class MusicChooserBindingImpl extends MusicChooserBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        // The trim, new and default groups take consecutive slots, 7–9, 10–12 and 13–15, each
        // ordered layout, icon, text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.header_linear, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.button_linear, 6);
        sViewsWithIds.put(R.id.trim_music, 7);
        sViewsWithIds.put(R.id.trim_icon, 8);
        sViewsWithIds.put(R.id.trim_text, 9);
        sViewsWithIds.put(R.id.new_music, 10);
        sViewsWithIds.put(R.id.new_icon, 11);
        sViewsWithIds.put(R.id.new_text, 12);
        sViewsWithIds.put(R.id.default_music, 13);
        sViewsWithIds.put(R.id.default_icon, 14);
        sViewsWithIds.put(R.id.default_text, 15);
        sViewsWithIds.put(R.id.adbar, 16);
    }

    public final android.widget.FrameLayout rootContainer;
    public long mDirtyFlags;

    public MusicChooserBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 17 is slot 0 plus slots 1 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sViewsWithIds));
    }

    private MusicChooserBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Order follows the base parameters, not slot numbers: for example bindings[16] (adbar)
        // becomes adbarFrame and bindings[6] (button_linear) becomes buttonLayout. A mismatched
        // view class fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        this.mDirtyFlags = -1L;

        // Slot 0 is the root and must be a FrameLayout.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Stores the binding on the root view so the library can look it up later.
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
            // Nothing is bound, so clearing the flag is all a rebind does.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
}
