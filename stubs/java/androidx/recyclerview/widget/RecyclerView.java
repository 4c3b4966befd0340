// Stand-in for androidx.recyclerview's RecyclerView: a LinearLayout that creates and binds a holder
// for every item of its adapter (no recycling) and lays them out as its layout manager says: one
// line across or down, or rows of spanCount cells for a grid. Decorations add space around items
// and draw in it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<ItemDecoration>();

    /**
     * One holder per adapter position, in position order.
     */
    final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null manager throws here, unlike the library, which accepts null.
        layoutManager.recyclerView = this;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        // A null adapter throws here, unlike the library, which accepts null and clears the list.
        adapter.recyclerViews.add(this);
        populate();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        populate();
    }

    /**
     * Drops every item view and builds them again from the adapter. Nothing shows until both an
     * adapter and a layout manager are set.
     */
    void populate() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int orientation = layoutManager.orientation();
        int spanCount = layoutManager.spanCount();
        setOrientation(orientation);
        LinearLayout line = null;
        int usedSpans = 0;
        int itemCount = adapter.getItemCount();
        // Every position gets its own holder and is bound at once, even off screen; the library
        // binds only the items it lays out and reuses their holders.
        for (int position = 0; position < itemCount; position++) {
            ViewHolder holder = createHolder(position);
            holders.add(holder);
            View view = holder.itemView;
            LinearLayout.LayoutParams params = itemParams(view);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, view, this);
                params.leftMargin += offsets.left;
                params.topMargin += offsets.top;
                params.rightMargin += offsets.right;
                params.bottomMargin += offsets.bottom;
            }
            if (spanCount <= 1) {
                addView(view, params);
                continue;
            }
            if (line == null || usedSpans == spanCount) {
                line = new LinearLayout(getContext());
                line.setWeightSum(spanCount);
                addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                usedSpans = 0;
            }
            // Each item takes one span's share of the line, whatever width its layout asks for.
            params.width = 0;
            params.weight = 1;
            line.addView(view, params);
            usedSpans++;
        }
    }

    @SuppressWarnings("unchecked")
    private ViewHolder createHolder(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private LinearLayout.LayoutParams itemParams(View view) {
        return new LinearLayout.LayoutParams((MarginLayoutParams) view.getLayoutParams());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Supplies and binds the views of a list.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Every list showing this adapter builds its items again.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<RecyclerView>(recyclerViews)) {
                recyclerView.populate();
            }
        }
    }

    /**
     * Holds one item's view.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Decides how the items are placed; the subclasses say which way and in how many spans.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract int orientation();

        int spanCount() {
            return 1;
        }

        /**
         * The view of the item at position.
         */
        public View findViewByPosition(int position) {
            // A position with no item throws IndexOutOfBoundsException here; the library returns
            // null for a position it has no view for.
            return recyclerView.holders.get(position).itemView;
        }
    }

    /**
     * Adds space around items and draws in it.
     */
    public abstract static class ItemDecoration {

        /**
         * Fills outRect with the space to leave on each side of view.
         */
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent);

        /**
         * Draws under the items.
         */
        public abstract void onDraw(Canvas canvas, RecyclerView parent);
    }
}
