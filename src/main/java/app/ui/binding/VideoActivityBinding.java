/*
 * Binds the video screen layout to BaseVideoBinding. idMap gives fourteen view ids the slots 1 to
 * 14, mapBindings gathers them from the root into a fifteen-slot array, and the private
 * constructor casts each slot into its base field, keeping slot 0 as the root layout. The
 * constructor then stores itself on the root view under R.id.dataBinding, sets the dirty flag and
 * calls requestRebind; executeBindings binds no variables and only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import in.jalvomex.rvmaster.R;

public class VideoActivityBinding extends app.ui.binding.BaseVideoBinding {
    /**
     * Traces one view through the slots: mVideoPlayer maps to slot 9, which the constructor casts
     * to PlayerView and the base class stores in player. Likewise, play maps to slot 11 and
     * becomes playButton.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.top_linear, 1);
        idMap.put(R.id.back, 2);
        idMap.put(R.id.music_linear, 3);
        idMap.put(R.id.music_icon, 4);
        idMap.put(R.id.name, 5);
        idMap.put(R.id.export, 6);
        idMap.put(R.id.banner_ad, 7);
        idMap.put(R.id.video_frame, 8);
        idMap.put(R.id.mVideoPlayer, 9);
        idMap.put(R.id.layout, 10);
        idMap.put(R.id.play, 11);
        idMap.put(R.id.progressbar, 12);
        idMap.put(R.id.recyclerView, 13);
        idMap.put(R.id.adbar, 14);
    }

    public VideoActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, idMap));
    }

    private VideoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[14],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (Button) bindings[6],
                (ImageView) bindings[10],
                (PlayerView) bindings[9],
                (ImageView) bindings[4],
                (LinearLayout) bindings[3],
                (TextView) bindings[5],
                (ImageView) bindings[11],
                (ProgressBar) bindings[12],
                (RecyclerView) bindings[13],
                (LinearLayout) bindings[1],
                (FrameLayout) bindings[8]
        );

        // Slot 0 is not in idMap because mapBindings puts the root view there. The root of this
        // layout must therefore be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings() reports true while this is nonzero, and executeBindings() resets it to 0.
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
