// Stand-in for androidx.recyclerview's DividerItemDecoration: leaves room below each item for the
// theme's list divider and draws it there.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * This stub ignores the orientation and always puts the divider below each item; the library
     * puts it to the right of items in a horizontal list.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, Math.max(0, divider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            int top = bottom - Math.max(0, divider.getIntrinsicHeight());
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            divider.draw(canvas);
        }
    }
}
