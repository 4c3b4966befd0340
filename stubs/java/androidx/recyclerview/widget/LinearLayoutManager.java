// Stand-in for androidx.recyclerview's LinearLayoutManager: places a RecyclerView's items in one
// line, across or down.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // This stub ignores reverseLayout; the library then lays the items out from the end.
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }
}
