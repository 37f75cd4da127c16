package com.gl.srpb.widget.cropImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.crop.CropController;
import app.crop.HighlightView;

/**
 * Shows the bitmap to crop fitted into the view (at most 3x) and draws the crop frames (HighlightView) over it.
 * Dragging inside a frame moves it, dragging its edge resizes it. The display matrix is the fitting base matrix
 * followed by a supplementary matrix that only centring changes; getImageMatrix returns their product, which the
 * frames use to map bitmap coordinates to the view.
 */
@SuppressLint("AppCompatCustomView")
public class CropImageView extends ImageView {
    public final List<HighlightView> highlightViews = new ArrayList<>();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final float[] values = new float[9];
    private Bitmap bitmap;
    private CropController cropController;
    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropImage(CropController cropController) {
        this.cropController = cropController;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    /** Drops the frames and the picture. */
    public void clear() {
        highlightViews.clear();
        resetImage(null, true);
    }

    /** Shows bm fitted into the view; resetSupp also drops any centring offset. */
    public void resetImage(Bitmap bm, boolean resetSupp) {
        setImageBitmap(bm);
        fitBase();
        if (resetSupp) {
            suppMatrix.reset();
        }
        applyMatrix();
    }

    /** Puts a new bitmap (for example the rotated one) in place of the shown one. */
    public void replaceBitmap(Bitmap bm, boolean resetSupp) {
        resetImage(bm, resetSupp);
    }

    /** Shows a bitmap of new size (after a rotation); the old frames no longer fit it and are dropped. */
    public void updateBitmap(Bitmap bm) {
        highlightViews.clear();
        resetImage(bm, true);
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture so that it is centred where it is smaller than the view, else fills the view edge to edge. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(rect);
        float dx = horizontal ? offset(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? offset(rect.top, rect.bottom, getHeight()) : 0;
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private static float offset(float start, float end, int viewSize) {
        if (end - start < viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0;
    }

    public void addHighlightView(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    @Override
    public Matrix getImageMatrix() {
        Matrix display = new Matrix(baseMatrix);
        display.postConcat(suppMatrix);
        return display;
    }

    private void fitBase() {
        baseMatrix.reset();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is unknown; onLayout fits the picture then.
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.min(Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()), 3f);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
    }

    private void applyMatrix() {
        Matrix display = getImageMatrix();
        setImageMatrix(display);
        for (HighlightView hv : highlightViews) {
            hv.displayMatrix.set(display);
            hv.updateViewRect();
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && bitmap != null) {
            fitBase();
            suppMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropController != null && cropController.isCropped) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHitMode(x, y);
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        hv.setMode(edge == HighlightView.MOVE ? HighlightView.HighlightMode.Move : HighlightView.HighlightMode.Grow);
                        if (cropController != null) {
                            cropController.highlightView = hv;
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    motionHighlightView.adjustForHandle(motionEdge, x - lastX, y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (motionHighlightView != null) {
                    motionHighlightView.setMode(HighlightView.HighlightMode.None);
                    motionHighlightView = null;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
