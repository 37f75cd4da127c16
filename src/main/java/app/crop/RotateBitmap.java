/*
 * Pairs a bitmap with a rotation in degrees and reports the size and matrix for drawing it
 * rotated; the two-argument constructor reduces the rotation modulo 360.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {

    public static final String TAG = "RotateBitmap";

    public RotateBitmap(Bitmap bitmap1) {
        bitmap = null;
        rotation = 0;
        bitmap = bitmap1;
        rotation = 0;
    }

    private Bitmap bitmap;
    private int rotation;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotatedHeight() {
        if (isSwapped())
            return bitmap.getWidth();
        else
            return bitmap.getHeight();
    }

    public int getRotatedWidth() {
        if (isSwapped())
            return bitmap.getHeight();
        else
            return bitmap.getWidth();
    }

    /**
     * Moves the bitmap's centre to the origin, rotates, then moves it to the centre of the rotated
     * bounds: a 400x300 bitmap at 90 degrees is shifted by -200,-150, turned, then shifted by
     * 150,200.
     */
    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            int i = bitmap.getWidth();
            int j = bitmap.getHeight();
            matrix.preTranslate(-(i / 2), -(j / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return matrix;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int i) {
        rotation = i;
    }

    public boolean isSwapped() {
        // Integer division means 45 counts as not swapped and 135 as swapped.
        return rotation / 90 % 2 != 0;
    }

    /**
     * Recycles the bitmap and clears the field, so a second call does nothing.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setBitmap(Bitmap bitmap1) {
        bitmap = bitmap1;
    }

    public RotateBitmap(Bitmap bitmap1, int i) {
        bitmap = null;
        rotation = 0;
        bitmap = bitmap1;
        rotation = i % 360;
    }
}
