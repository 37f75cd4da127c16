/*
 * Keeps two matrices. baseMatrix fits the whole image, centred, into the view's padded area, and
 * zoomMatrix holds the pinch, drag and double-tap changes on top of it. Every change goes through
 * apply(), which combines base then zoom, shifts the zoom so the image leaves no needless gap at
 * the edges, and hands the result to the view. The scale read from zoomMatrix is relative to the
 * fit, so 1 means fitted. A size change refits through update().
 */
package app.common.core.widget.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Pinch zoom, drag and double-tap zoom on an ImageView. The image is first fitted into the view;
 * zoom runs from that fit up to MAX_SCALE and the image is kept against the view's edges. While
 * zoomed, the parent (e.g. a ViewPager) is asked not to take the touches. Call update() after
 * changing the image.
 */
public class ImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused buffer for reading zoomMatrix, so no array is allocated on each touch.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances run from the new point back to the old one, so they are
                // negated to move the image along with the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 1.01 margin absorbs float error around the fit. A zoomed image goes back to
                // the fit (factor 1/scale); a fitted one doubles around the tap point.
                zoomBy(scale > 1.01f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
        update();
    }

    /** Fits the current image into the view again and resets the zoom. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Skipped before layout, when a size is 0, and for drawables without an intrinsic size.
        // The identity base is then used until a size change calls update again.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            // Keeps the parent from taking the touch while zoomed or during a multi-finger
            // gesture, so a pinch or drag is not turned into a page swipe.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits; a move that keeps the size leaves the zoom as it is.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the factor so the resulting scale stays between 1 and MAX_SCALE. At scale 2.5, a
        // pinch factor of 1.5 becomes 3 / 2.5 = 1.2, ending at exactly 3.
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps the image against the view's edges (centred when smaller) and draws it. */
    private void apply() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            // The correction goes into zoomMatrix, so later gestures start from the corrected
            // place; drawMatrix is rebuilt below to include it.
            zoomMatrix.postTranslate(shift(rect.left, rect.right, width), shift(rect.top, rect.bottom, height));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Offset along one axis. An image no larger than the view is centred: length 300 in size 500
     * at start 50 gives 100 - 50 = 50. A larger image only has a gap closed: a start above 0 is
     * pulled back to 0, or an end short of the size is pushed out to it.
     */
    private static float shift(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
