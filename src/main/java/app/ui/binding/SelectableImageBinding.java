package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class SelectableImageBinding extends app.ui.binding.BaseImageBinding {
    /**
     * Maps view ids to bindings slots 1 to 4. Slot 0 is the root frame.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        idMap.put(R.id.main_frame, 1);
        idMap.put(R.id.select, 2);
        idMap.put(R.id.image, 3);
        idMap.put(R.id.close_btn, 4);
    }

    public SelectableImageBinding(c.k.e_2 bindingComponent, View root) {
        // 5 slots cover the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.g(bindingComponent, root, 5, idMap));
    }

    private SelectableImageBinding(c.k.e_2 bindingComponent, View root, Object[] bindings) {
        // close_btn (4) fills first, image (3) fills second, main_frame (1) fills frame and select
        // (2) fills third.
        super(bindingComponent, root, 0, 
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (FrameLayout) bindings[1],
                (ImageView) bindings[2]
        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);


        root.setTag(c.k.i.a.dataBinding, this);
        synchronized (this) {
            // d() returns true while this is nonzero, and a() clears it.
            this.dirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
