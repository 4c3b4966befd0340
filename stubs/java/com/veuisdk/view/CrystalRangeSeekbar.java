// Stand-in for the video-editor SDK's range bar (com.veuisdk.view.CrystalRangeSeekbar), the SDK's
// copy of the open-source CrystalRangeSeekbar (com.crystal.crystalrangeseekbar.widgets), with the
// library's field and method names its callers use. It shows a bar from absoluteMinValue to
// absoluteMaxValue and a selected range of fixed width fixGap; dragging moves the whole range, kept
// inside [minValue, maxValue]. While it moves the change listener hears valueChanged(min, max); on
// release the final-value listener hears finalValue(min, max). Values are reported as Long, which
// the caller reads them as (it sets dataType 2).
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
    public interface OnRangeSeekbarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }

    /** Hears the range once the finger is lifted. */
    public interface OnRangeSeekbarFinalValueListener {
        void finalValue(Number minValue, Number maxValue);
    }

    /** The lowest value of the bar. */
    public float absoluteMinValue;
    /** The highest value of the bar. */
    public float absoluteMaxValue;
    /** The lowest value the range may start at; with no maxStartValue the range starts here. */
    public float minValue;
    /** The highest value the range may end at. */
    public float maxValue;
    /** The fixed width of the range, at most maxValue - minValue. */
    public float fixGap;
    /**
     * Where the range's end is put by apply(); NaN (unset) puts the range's start at minValue
     * instead.
     */
    public float maxStartValue = Float.NaN;
    /** The range's end, as a caller sets it with maxStartValue. */
    public float absoluteMaxStartValue;
    /** The type of the values reported; the caller sets 2 and reads Long, the one type reported. */
    public int dataType;
    /** Thumb bitmaps: the left and the right thumb, each at rest and while pressed. */
    public Bitmap leftThumb;
    public Bitmap leftThumbPressed;
    public Bitmap rightThumb;
    public Bitmap rightThumbPressed;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    private float selectedMinValue;
    private float gap;
    private boolean pressed;
    private float dragOffset;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFFC8C8C8);
        rangePaint.setColor(0xFF3F8EFC);
    }

    /**
     * Only stores the listener, whereas the library's setter also calls valueChanged at once with
     * the current range when the listener is not null.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    /**
     * Applies the fields: the range gets width fixGap inside [minValue, maxValue], ending at
     * maxStartValue when that is set, else starting at minValue.
     */
    public void apply() {
        gap = Math.min(fixGap, maxValue - minValue);
        if (Float.isNaN(maxStartValue)) {
            selectedMinValue = minValue;
        } else {
            selectedMinValue = clamp(maxStartValue - gap, minValue, maxValue - gap);
        }
        invalidate();
    }

    /**
     * The drawable's bitmap (the thumbs are bitmap resources).
     */
    public Bitmap getBitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + contentHeight() / 2f;
        float barHeight = Math.max(2f, contentHeight() / 8f);
        rect.set(barLeft(), centerY - barHeight / 2f, barRight(), centerY + barHeight / 2f);
        canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, barPaint);
        float startX = valueToX(selectedMinValue);
        float endX = valueToX(selectedMinValue + gap);
        rect.set(startX, centerY - barHeight / 2f, endX, centerY + barHeight / 2f);
        canvas.drawRect(rect, rangePaint);
        drawThumb(canvas, pressed ? leftThumbPressed : leftThumb, startX, centerY);
        drawThumb(canvas, pressed ? rightThumbPressed : rightThumb, endX, centerY);
    }

    /**
     * A drag moves the range by as much as the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            // Any touch on the view starts dragging the range here, while the library drags only
            // when the touch lands on a thumb.
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                dragOffset = value - selectedMinValue;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveRange(value - dragOffset);
                return true;
            case MotionEvent.ACTION_UP:
                moveRange(value - dragOffset);
                pressed = false;
                invalidate();
                // This listener, like the change listener in moveRange, is called without a null
                // check, so it throws NullPointerException when none is set; the library skips a
                // listener that is not set.
                finalValueListener.finalValue(report(selectedMinValue), report(selectedMinValue + gap));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveRange(float start) {
        float newStart = clamp(start, minValue, maxValue - gap);
        if (newStart == selectedMinValue) {
            return;
        }
        selectedMinValue = newStart;
        invalidate();
        changeListener.valueChanged(report(selectedMinValue), report(selectedMinValue + gap));
    }

    /**
     * dataType is ignored and every value becomes a rounded Long, whereas the library converts
     * each value to the type that dataType selects.
     */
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
        return getPaddingLeft() + thumbWidth(leftThumb) / 2f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbWidth(rightThumb) / 2f;
    }

    private float valueToX(float value) {
        return barLeft() + (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue) * (barRight() - barLeft());
    }

    private float xToValue(float x) {
        float fraction = (x - barLeft()) / (barRight() - barLeft());
        return absoluteMinValue + fraction * (absoluteMaxValue - absoluteMinValue);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
