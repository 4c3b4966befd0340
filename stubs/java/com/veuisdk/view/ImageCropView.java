// Stand-in for the video-editor SDK's crop view (com.veuisdk.view.ImageCropView): shows a photo
// fitted into the view with a crop frame of the aspect ratio it is given, as large as the photo
// allows; dragging moves the frame over the photo. getCroppedImage maps the frame to the photo's
// pixels with app.model.BitmapCropper.
package com.veuisdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.model.BitmapCropper;

public class ImageCropView extends View {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();

    private Bitmap bitmap;
    private int aspectWidth;
    private int aspectHeight;
    // The frame's centre as a fraction of the shown photo, so it stays put when the view is resized.
    private float frameCenterX = 0.5f;
    private float frameCenterY = 0.5f;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the photo with the frame in its middle.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        frameCenterX = frameCenterY = 0.5f;
        invalidate();
    }

    /**
     * The frame's width to height; 0 or less in either takes the photo's own shape.
     */
    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        frameCenterX = frameCenterY = 0.5f;
        invalidate();
    }

    /**
     * The part of the photo under the frame, in the photo's own pixels; null without a photo.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF image = computeImageRect();
        RectF frame = computeFrameRect(image);
        BitmapCropper cropper = new BitmapCropper(1f, image.width(), image.top, image.left,
                frame.top, frame.left, frame.width(), frame.height());
        return cropper.crop(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = computeImageRect();
        RectF frame = computeFrameRect(image);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        // Shades the photo around the frame.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = computeFrameRect(computeImageRect()).contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveFrame(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveFrame(event.getX() - lastX, event.getY() - lastY);
                    dragging = false;
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveFrame(float dx, float dy) {
        RectF image = computeImageRect();
        RectF frame = computeFrameRect(image);
        if (image.width() > 0f) {
            frameCenterX = clampCenter(frameCenterX + dx / image.width(), frame.width() / image.width());
        }
        if (image.height() > 0f) {
            frameCenterY = clampCenter(frameCenterY + dy / image.height(), frame.height() / image.height());
        }
        invalidate();
    }

    private static float clampCenter(float center, float size) {
        float half = size / 2f;
        return Math.max(half, Math.min(1f - half, center));
    }

    /**
     * Where the photo is shown: fitted into the view and centred. Before the view is laid out the
     * photo counts as shown at its own size.
     */
    private RectF computeImageRect() {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float areaWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float areaHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (areaWidth <= 0f || areaHeight <= 0f) {
            imageRect.set(0f, 0f, bitmapWidth, bitmapHeight);
            return imageRect;
        }
        float scale = Math.min(areaWidth / bitmapWidth, areaHeight / bitmapHeight);
        float shownWidth = bitmapWidth * scale;
        float shownHeight = bitmapHeight * scale;
        float left = getPaddingLeft() + (areaWidth - shownWidth) / 2f;
        float top = getPaddingTop() + (areaHeight - shownHeight) / 2f;
        imageRect.set(left, top, left + shownWidth, top + shownHeight);
        return imageRect;
    }

    /**
     * The largest frame of the aspect ratio inside the shown photo, around the frame's centre.
     */
    private RectF computeFrameRect(RectF image) {
        float width = image.width();
        float height = image.height();
        if (aspectWidth > 0 && aspectHeight > 0 && width > 0f && height > 0f) {
            float ratio = (float) aspectWidth / aspectHeight;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float centerX = image.left + clampCenter(frameCenterX, image.width() > 0f ? width / image.width() : 1f) * image.width();
        float centerY = image.top + clampCenter(frameCenterY, image.height() > 0f ? height / image.height() : 1f) * image.height();
        frameRect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        return frameRect;
    }
}
