/*
 * Maps a crop rectangle given in view units back to bitmap pixels and cuts it out of the bitmap.
 */
package app.model;

import android.graphics.Bitmap;

public class BitmapCropper {

    public float scale;
    public float referenceWidth;
    public float startY;
    public float startX;
    public float endY;
    public float endX;
    public float cropWidth;
    public float cropHeight;


    public BitmapCropper(float scale, float referenceWidth, float startY, float startX, float endY, float endX, float cropWidth, float cropHeight) {
        this.scale = scale;
        this.referenceWidth = referenceWidth;
        this.startY = startY;
        this.startX = startX;
        this.endY = endY;
        this.endX = endX;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }


    public Bitmap crop(Bitmap bitmap) {

        // Factor from bitmap pixels to view units. Example: referenceWidth 1080, bitmap width 540
        // and scale 1 give 2, so an offset of 200 and a crop width of 400 become 100 and 200
        // pixels.
        float scaleValue = (referenceWidth / bitmap.getWidth()) * scale;
        float currentX = Math.abs(startX - endX) / scaleValue;
        float currentY = Math.abs(startY - endY) / scaleValue;
        float currentWidth = cropWidth / scaleValue;
        float currentHeight = cropHeight / scaleValue;

        if (currentX < 0)
            currentX = 0;

        if (currentY < 0)
            currentY = 0;

        // Width and height are trimmed so the rectangle ends at the bitmap's edge, which
        // createBitmap requires.
        if (currentY + currentHeight > bitmap.getHeight())
            currentHeight = bitmap.getHeight() - currentY;
        if (currentX + currentWidth > bitmap.getWidth())
            currentWidth = bitmap.getWidth() - currentX;

        //returning crop image
        return Bitmap.createBitmap(bitmap, (int)currentX, (int)currentY,(int)currentWidth,(int)currentHeight);

    }
}
