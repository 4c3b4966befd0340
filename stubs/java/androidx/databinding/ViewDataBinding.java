// Stand-in for the data binding library's ViewDataBinding (androidx.databinding): the base of the
// generated binding classes. It keeps the root view, finds the views a binding names
// (mapBindings) and runs the pending bindings on the main thread when a rebind is requested.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the bindings after the caller's current work on the main thread.
     */
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            executeBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // This stub drops the component and the local field count; the library keeps both and uses
        // the count to size its field observers.
        this.root = root;
    }

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Schedules executeBindings.
     */
    protected void requestRebind() {
        // Each call here posts again, so several requests run executeBindings several times; the
        // library posts only once while a rebind is pending.
        handler.post(rebindRunnable);
    }

    /**
     * Writes the bound values to the views.
     */
    public abstract void executeBindings();

    /**
     * True while some value has changed and executeBindings has not run since.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Collects the views of a layout by slot: the root in slot 0 and each descendant whose id
     * viewsWithIds maps to a slot in that slot. The first view found for a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = viewsWithIds.get(child.getId(), -1);
            if (index > 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }
}
