// Stand-in for the video-editor SDK's range bar (com.veuisdk.view.CrystalRangeSeekbar), with the
// obfuscated field and method names its callers use. It shows a bar from f to d_4 and a selected
// range of fixed width l; dragging moves the whole range, kept inside [c, g]. While it moves the
// change listener (a) hears c(min, max); on release the final-value listener (b_2) hears b(min, max).
// Values are Long when n is 2, else Float.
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
    public float f = 0f;
    /** The highest value of the bar. */
    public float d_4 = 100f;
    /** The lowest value the range may start at; with no e_4 the range starts here. */
    public float c = 0f;
    /** The highest value the range may end at. */
    public float g = 100f;
    /** The fixed width of the range; 0 or less selects everything from c to g. */
    public float l = 0f;
    /** Where the range's end is put by b(); NaN (unset) puts the range's start at c instead. */
    public float e_4 = Float.NaN;
    /** The range's end now. */
    public float i = 100f;
    /** The type of the values reported: 2 is Long, anything else Float. */
    public int n = 0;
    /** Thumb bitmaps: O left, P left while pressed, Q right, R right while pressed. */
    public Bitmap O;
    public Bitmap P;
    public Bitmap Q;
    public Bitmap R;

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int BOTH = 3;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private final float defaultThumbSize;

    private float minValue = 0f;
    private float gap = 100f;
    private int pressedThumb = NONE;
    private float dragOffset;
    private a changeListener;
    private b_2 finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultThumbSize = 24 * getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFFC8C8C8);
        rangePaint.setColor(0xFF3F8EFC);
        thumbPaint.setColor(0xFFFFFFFF);
        b();
    }

    public void setOnRangeSeekbarChangeListener(a listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(b_2 listener) {
        finalValueListener = listener;
    }

    /**
     * Applies the fields: the range gets width l inside [c, g] (itself inside [f, d_4]), ending at
     * e_4 when that is set, else starting at c.
     */
    public void b() {
        float lower = lowerLimit();
        float upper = upperLimit();
        gap = l > 0f ? Math.min(l, upper - lower) : upper - lower;
        if (Float.isNaN(e_4)) {
            minValue = lower;
        } else {
            minValue = clamp(e_4 - gap, lower, upper - gap);
        }
        i = minValue + gap;
        requestLayout();
        invalidate();
    }

    /**
     * Draws the drawable into a bitmap of its own size (24dp square when it has none).
     */
    public Bitmap d(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(defaultThumbSize);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(defaultThumbSize);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float thumbHeight = defaultThumbSize;
        if (O != null) {
            thumbHeight = Math.max(thumbHeight, O.getHeight());
        }
        if (Q != null) {
            thumbHeight = Math.max(thumbHeight, Q.getHeight());
        }
        int height = Math.round(thumbHeight) + getPaddingTop() + getPaddingBottom();
        int width = Math.max(getSuggestedMinimumWidth(), Math.round(4 * defaultThumbSize));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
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
        boolean leftPressed = pressedThumb == LEFT || pressedThumb == BOTH;
        boolean rightPressed = pressedThumb == RIGHT || pressedThumb == BOTH;
        drawThumb(canvas, leftPressed && P != null ? P : O, startX, centerY);
        drawThumb(canvas, rightPressed && R != null ? R : Q, endX, centerY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == NONE) {
                    // A touch beside the range brings the nearer thumb there.
                    pressedThumb = value < minValue ? LEFT : RIGHT;
                    moveRange(pressedThumb == LEFT ? value : value - gap);
                }
                dragOffset = value - minValue;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NONE) {
                    moveRange(value - dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NONE) {
                    moveRange(value - dragOffset);
                    pressedThumb = NONE;
                    invalidate();
                    if (finalValueListener != null) {
                        finalValueListener.b(report(minValue), report(minValue + gap));
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveRange(float start) {
        float newStart = clamp(start, lowerLimit(), upperLimit() - gap);
        if (newStart == minValue) {
            return;
        }
        minValue = newStart;
        i = minValue + gap;
        invalidate();
        if (changeListener != null) {
            changeListener.c(report(minValue), report(minValue + gap));
        }
    }

    private Number report(float value) {
        if (n == 2) {
            return Long.valueOf(Math.round((double) value));
        }
        return Float.valueOf(value);
    }

    private int thumbAt(float x) {
        float startX = valueToX(minValue);
        float endX = valueToX(minValue + gap);
        float leftHalf = thumbWidth(O) / 2f;
        float rightHalf = thumbWidth(Q) / 2f;
        boolean onLeft = Math.abs(x - startX) <= leftHalf;
        boolean onRight = Math.abs(x - endX) <= rightHalf;
        if (onLeft && onRight) {
            return Math.abs(x - startX) <= Math.abs(x - endX) ? LEFT : RIGHT;
        }
        if (onLeft) {
            return LEFT;
        }
        if (onRight) {
            return RIGHT;
        }
        return x > startX && x < endX ? BOTH : NONE;
    }

    private void drawThumb(Canvas canvas, Bitmap bitmap, float centerX, float centerY) {
        if (bitmap == null) {
            canvas.drawCircle(centerX, centerY, Math.min(defaultThumbSize, contentHeight()) / 2f, rangePaint);
            return;
        }
        float width = thumbWidth(bitmap);
        float height = thumbHeight(bitmap);
        rect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        canvas.drawBitmap(bitmap, null, rect, thumbPaint);
    }

    // A thumb is drawn at its own size, shrunk to the content height when it is taller.
    private float thumbHeight(Bitmap bitmap) {
        if (bitmap == null) {
            return Math.min(defaultThumbSize, contentHeight());
        }
        return Math.min(bitmap.getHeight(), contentHeight());
    }

    private float thumbWidth(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() == 0) {
            return thumbHeight(null);
        }
        return bitmap.getWidth() * thumbHeight(bitmap) / bitmap.getHeight();
    }

    private float contentHeight() {
        return Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float barLeft() {
        return getPaddingLeft() + thumbWidth(O) / 2f;
    }

    private float barRight() {
        return Math.max(barLeft() + 1f, getWidth() - getPaddingRight() - thumbWidth(Q) / 2f);
    }

    private float valueToX(float value) {
        float span = d_4 - f;
        float fraction = span > 0f ? (value - f) / span : 0f;
        return barLeft() + fraction * (barRight() - barLeft());
    }

    private float xToValue(float x) {
        float fraction = (x - barLeft()) / (barRight() - barLeft());
        return f + fraction * (d_4 - f);
    }

    private float lowerLimit() {
        return Math.max(f, Math.min(c, d_4));
    }

    private float upperLimit() {
        float upper = Math.min(d_4, g);
        return Math.max(upper, lowerLimit());
    }

    private static float clamp(float value, float low, float high) {
        if (high < low) {
            return low;
        }
        return Math.max(low, Math.min(high, value));
    }
}
