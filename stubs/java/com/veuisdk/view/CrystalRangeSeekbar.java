// Stand-in for the video-editor SDK's range bar (com.veuisdk.view.CrystalRangeSeekbar), with the
// obfuscated field and method names its callers use. It shows a bar from f to d_4 and a selected
// range of fixed width l; dragging moves the whole range, kept inside [c, g]. While it moves the
// change listener (a) hears c(min, max); on release the final-value listener (b_2) hears b(min, max).
// Values are reported as Long (n is 2).
package com.veuisdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CrystalRangeSeekbar extends View {

    /** Hears the range while it is being dragged. */
    public interface a {
        void c(Number minValue, Number maxValue);
    }

    /** Hears the range once the finger is lifted. */
    public interface b_2 {
        void b(Number minValue, Number maxValue);
    }

    /** The lowest value of the bar. */
    public float f;
    /** The highest value of the bar. */
    public float d_4;
    /** The lowest value the range may start at; with no e_4 the range starts here. */
    public float c;
    /** The highest value the range may end at. */
    public float g;
    /** The fixed width of the range, at most g - c. */
    public float l;
    /** Where the range's end is put by b(); NaN (unset) puts the range's start at c instead. */
    public float e_4 = Float.NaN;
    /** The range's end, as a caller sets it with e_4. */
    public float i;
    /** The type of the values reported; the caller sets 2 (Long), the one type reported. */
    public int n;
    /** Thumb bitmaps: O left, P left while pressed, Q right, R right while pressed. */
    public Bitmap O;
    public Bitmap P;
    public Bitmap Q;
    public Bitmap R;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    private float minValue;
    private float gap;
    private boolean pressed;
    private float dragOffset;
    private a changeListener;
    private b_2 finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFC8C8C8);
        rangePaint.setColor(0xFF3F8EFC);
    }

    public void setOnRangeSeekbarChangeListener(a listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(b_2 listener) {
        finalValueListener = listener;
    }

    /**
     * Applies the fields: the range gets width l inside [c, g], ending at e_4 when that is set,
     * else starting at c.
     */
    public void b() {
        gap = Math.min(l, g - c);
        if (Float.isNaN(e_4)) {
            minValue = c;
        } else {
            minValue = clamp(e_4 - gap, c, g - gap);
        }
        invalidate();
    }

    /**
     * The drawable's bitmap (the thumbs are bitmap resources).
     */
    public Bitmap d(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + contentHeight() / 2f;
        float barHeight = Math.max(2f, contentHeight() / 8f);
        rect.set(barLeft(), centerY - barHeight / 2f, barRight(), centerY + barHeight / 2f);
        canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, barPaint);
        float startX = valueToX(minValue);
        float endX = valueToX(minValue + gap);
        rect.set(startX, centerY - barHeight / 2f, endX, centerY + barHeight / 2f);
        canvas.drawRect(rect, rangePaint);
        drawThumb(canvas, pressed ? P : O, startX, centerY);
        drawThumb(canvas, pressed ? R : Q, endX, centerY);
    }

    /**
     * A drag moves the range by as much as the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                dragOffset = value - minValue;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveRange(value - dragOffset);
                return true;
            case MotionEvent.ACTION_UP:
                moveRange(value - dragOffset);
                pressed = false;
                invalidate();
                finalValueListener.b(report(minValue), report(minValue + gap));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveRange(float start) {
        float newStart = clamp(start, c, g - gap);
        if (newStart == minValue) {
            return;
        }
        minValue = newStart;
        invalidate();
        changeListener.c(report(minValue), report(minValue + gap));
    }

    private Number report(float value) {
        return Long.valueOf(Math.round((double) value));
    }

    private void drawThumb(Canvas canvas, Bitmap bitmap, float centerX, float centerY) {
        float width = thumbWidth(bitmap);
        float height = thumbHeight(bitmap);
        rect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        canvas.drawBitmap(bitmap, null, rect, thumbPaint);
    }

    // A thumb is drawn at its own size, shrunk to the content height when it is taller.
    private float thumbHeight(Bitmap bitmap) {
        return Math.min(bitmap.getHeight(), contentHeight());
    }

    private float thumbWidth(Bitmap bitmap) {
        return bitmap.getWidth() * thumbHeight(bitmap) / bitmap.getHeight();
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float barLeft() {
        return getPaddingLeft() + thumbWidth(O) / 2f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbWidth(Q) / 2f;
    }

    private float valueToX(float value) {
        return barLeft() + (value - f) / (d_4 - f) * (barRight() - barLeft());
    }

    private float xToValue(float x) {
        float fraction = (x - barLeft()) / (barRight() - barLeft());
        return f + fraction * (d_4 - f);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
