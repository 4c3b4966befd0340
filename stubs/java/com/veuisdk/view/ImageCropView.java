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
    private float lastX;
    private float lastY;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        invalidate();
    }

    /**
     * The frame's width to height.
     */
    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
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

    /**
     * A touch on the frame starts a drag (a touch elsewhere gets no more events of its gesture).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return computeFrameRect(computeImageRect()).contains(event.getX(), event.getY());
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveFrame(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveFrame(float dx, float dy) {
        RectF image = computeImageRect();
        RectF frame = computeFrameRect(image);
        frameCenterX = clampCenter(frameCenterX + dx / image.width(), frame.width() / image.width());
        frameCenterY = clampCenter(frameCenterY + dy / image.height(), frame.height() / image.height());
        invalidate();
    }

    private static float clampCenter(float center, float size) {
        float half = size / 2f;
        return Math.max(half, Math.min(1f - half, center));
    }

    /**
     * Where the photo is shown: fitted into the view and centred.
     */
    private RectF computeImageRect() {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float areaWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float areaHeight = getHeight() - getPaddingTop() - getPaddingBottom();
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
        float ratio = (float) aspectWidth / aspectHeight;
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        float centerX = image.left + clampCenter(frameCenterX, width / image.width()) * image.width();
        float centerY = image.top + clampCenter(frameCenterY, height / image.height()) * image.height();
        frameRect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        return frameRect;
    }
}
