/*
 * Maps the video preview layout onto VideoPreviewBinding's eight fields. mapBindings fills nine
 * slots by the static table, the constructor casts slots 1 to 8 into the base order, and slot 0
 * becomes rootLayout. The binding then tags the root and requests a rebind that only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

public class VideoPreviewBindingImpl extends VideoPreviewBinding {

    // View ids and their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds;

    static {
        // Unlike the other screens, the player takes slot 1 and there is no top layout; slots 1 to
        // 8 are each used once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mVideoPlayer, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.play, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.create, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.adbar, 8);
    }

    public final android.widget.LinearLayout rootLayout;
    public long mDirtyFlags;

    public VideoPreviewBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // The count 9 is slot 0 plus slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private VideoPreviewBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // bindings[8] (adbar) becomes adbarFrame and bindings[1] becomes videoPlayer. Views of the
        // wrong class at these slots fail their casts.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ImageView) bindings[7]
        );
        this.mDirtyFlags = -1L;

        // Slot 0 must be a LinearLayout.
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
            if (mDirtyFlags != 0x0) {
                // This is nonzero only before the first executeBindings after construction.
                return true;
            }
        }
        return false;
    }
}
