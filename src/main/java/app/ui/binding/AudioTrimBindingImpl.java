/*
 * Binds the audio trim screen's inflated layout to typed view references. The static table tells
 * ViewDataBinding.mapBindings which array slot each found view goes into. The public constructor
 * builds that array. The private one casts each slot, hands the views to BaseTrimBinding's
 * constructor in its parameter order, and keeps slot 0 as rootContainer. It then stores the
 * binding on the root view and requests a rebind; executeBindings only clears the dirty flag, so
 * no data is pushed into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class AudioTrimBindingImpl extends BaseTrimBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 16 with no gaps or repeats, and no id maps to slot 0, which the
        // constructor reads as the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.uper_frame, 4);
        sViewsWithIds.put(R.id.gap_start_duration, 5);
        sViewsWithIds.put(R.id.gap_end_duration, 6);
        sViewsWithIds.put(R.id.seek_frame, 7);
        sViewsWithIds.put(R.id.music_wave, 8);
        sViewsWithIds.put(R.id.crystal_seekbar, 9);
        sViewsWithIds.put(R.id.lower_frame, 10);
        sViewsWithIds.put(R.id.start_duration, 11);
        sViewsWithIds.put(R.id.end_duration, 12);
        sViewsWithIds.put(R.id.bottom_linear, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.done, 15);
        sViewsWithIds.put(R.id.adbar, 16);
    }

    public final android.widget.FrameLayout rootContainer;
    public long mDirtyFlags;

    public AudioTrimBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 17 is the highest slot, 16, plus slot 0; a new id given slot 17 without
        // raising this count would not fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sViewsWithIds));
    }

    private AudioTrimBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: bindings[16] is the
        // adbar view and bindings[13] the bottom_linear view. A view whose class differs from its
        // cast fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.Button) bindings[14]
                , (com.veuisdk.view.CrystalRangeSeekbar) bindings[9]
                , (android.widget.Button) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.FrameLayout) bindings[4]
        );
        this.mDirtyFlags = -1L;

        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Drops whatever tag the root container carried once mapping is done.
        this.rootContainer.setTag(null);

        // Stores this binding on the root view under the data binding key, where the library looks
        // it up later.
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
            // No expressions are evaluated, so clearing the flag is the whole rebind; after it,
            // hasPendingBindings returns false.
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
