/*
 * Data binding for a screen with no variables. The constructor maps the views, tags the root with
 * this binding and marks it dirty so that a first pass is scheduled, and that pass only clears the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.jalvomex.rvmaster.R;

/**
 * Binds activity_splash. The splash screen maps no view ids, so slot 0, the root, is the only
 * view held here.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and an empty id map, so mapBindings returns just the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, new SparseIntArray()));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        // Lets a later lookup on the root view get this binding back.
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
