/*
 * Models one crop selection over an image view. cropRect is in image coordinates, and
 * displayMatrix maps it to viewRect in view pixels. draw dims the area outside viewRect and
 * outlines it with handle drawables. initialize must run before the other methods, since it sets
 * the matrix, rectangles and drawables they use. For touch input, getHitMode turns a view-space
 * touch into GROW_* and MOVE flags. adjustForHandle turns a drag in view pixels into image-space
 * moveBy or growBy calls, and both keep cropRect inside imageRect.
 */
package app.crop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gl.srpb.R;

public class HighlightView {

    /**
     * Each edge flag is a single bit so getHitMode can OR them together. In rectangle mode its
     * result keeps bit GROW_NONE, so a touch on the top-left corner yields 1|2|8 = 11.
     */
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_NONE = 1;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int MOVE = 32;
    private static final String TAG = "HighlightView";

    private final Paint activeFillPaint = new Paint();
    private boolean circle;
    private float aspectRatio;
    public RectF cropRect;
    private Drawable cornerDrawable;
    private Drawable edgeDrawable;
    public boolean enabled;
    private boolean fixedAspect;
    public boolean hidden;
    public RectF imageRect;
    private final Paint inactiveFillPaint = new Paint();
    public Matrix displayMatrix;
    private final Paint outlinePaint = new Paint();
    public View view;
    public Rect viewRect;
    private HighlightMode mode;

    /**
     * Maps a copy of cropRect through displayMatrix and rounds each edge, leaving cropRect itself
     * unchanged.
     */
    private Rect getMappedRect() {
        RectF rectf = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        displayMatrix.mapRect(rectf);
        return new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
    }

    private void loadIndicators() {
        Resources r = view.getResources();
        cornerDrawable = r.getDrawable(R.drawable.gl_indicator_autocrop);
        edgeDrawable = r.getDrawable(R.drawable.gl_indicator_autocrop2);

    }

    public HighlightView(View view1) {
        mode = HighlightMode.None;
        fixedAspect = false;
        circle = false;
        view = view1;
    }

    /**
     * dx and dy are in view pixels. Each is scaled by the selection's image size over its view
     * size, so with a 200 px wide crop shown 400 px wide, a 10 px drag becomes 5 image px.
     */
    public void adjustForHandle(int edge, float dx, float dy) {
        Rect rect = getMappedRect();
        if (edge == GROW_NONE)
            return;
        if (edge == MOVE) {
            float f2 = dx * (cropRect.width() / (float) rect.width());
            float f3 = dy * (cropRect.height() / (float) rect.height());
            moveBy(f2, f3);
        } else {
            float f4;
            float f5;
            int j = 1;
            int l = 1;
            // 6 is left|right and 24 is top|bottom, so a drag counts only along the axis of a
            // touched edge.
            if ((edge & 6) == 0)
                f5 = 0.0F;
            else
                f5 = dx;
            if ((edge & 24) == 0)
                f4 = 0.0F;
            else
                f4 = dy;
            // growBy grows both sides of an axis, and dragging the left or top edge outward gives
            // a negative dx or dy, so the sign is flipped to grow.
            if ((edge & GROW_LEFT_EDGE) != 0)
                j = -1;
            if ((edge & GROW_TOP_EDGE) != 0)
                l = -1;
            growBy(j * (f5 * (cropRect.width() / (float) rect.width())), l * (f4 * (cropRect.height() / (float) rect.height())));
        }
    }

    public void draw(Canvas canvas) {
        if (hidden)
            return;
        canvas.save();
        Path path = new Path();
        // When disabled, only a black outline of viewRect is drawn.
        if (!isEnabled()) {
            outlinePaint.setColor(0xff000000);
            canvas.drawRect(viewRect, outlinePaint);
        } else {
            Rect rect = new Rect();
            View v1 = view;
            v1.getDrawingRect(rect);
            // Circle mode outlines a circle as wide as viewRect; rectangle mode outlines viewRect
            // itself.
            if (circle) {
                float f = viewRect.width();
                float f2 = viewRect.height();
                path.addCircle((float) viewRect.left + f / 2.0F, (float) viewRect.top + f2 / 2.0F, f / 2.0F, android.graphics.Path.Direction.CW);
                outlinePaint.setColor(-1112874);
            } else {
                path.addRect(new RectF(viewRect), android.graphics.Path.Direction.CW);
                outlinePaint.setColor(-30208);
            }
            // Dim everything outside the selection
            Region region = new Region();
            // Subtracting viewRect from the view's drawing rect leaves the surrounding rectangles,
            // and each is filled with the translucent grey paint.
            region.set(rect);
            region.op(viewRect, android.graphics.Region.Op.DIFFERENCE);
            RegionIterator regioniterator = new RegionIterator(region);
            Rect rect1 = new Rect();
            while (regioniterator.next(rect1)) {
                Paint paint;
                if (isEnabled())
                    paint = activeFillPaint;
                else
                    paint = inactiveFillPaint;
                canvas.drawRect(rect1, paint);
            }
            canvas.restore();
            canvas.drawPath(path, outlinePaint);
            // In grow mode a circle gets one handle up and to the right on its edge. cos 45
            // degrees times the radius sets the offset, so a 200 px wide circle places it about 71
            // px right of and above the centre.
            if (mode == HighlightMode.Grow && circle) {
                int j1 = cornerDrawable.getIntrinsicWidth();
                int k1 = cornerDrawable.getIntrinsicHeight();
                int l1 = (int) Math.round(Math.cos(0.78539816339744828D) * (viewRect.width() / 2.0D));
                int i2 = viewRect.left + viewRect.width() / 2 + l1 - j1 / 2;
                int j2 = viewRect.top + viewRect.height() / 2 - l1 - k1 / 2;
                Drawable drawable = cornerDrawable;
                int k2 = cornerDrawable.getIntrinsicWidth() + i2;
                int l2 = cornerDrawable.getIntrinsicHeight() + j2;
                drawable.setBounds(i2, j2, k2, l2);
                cornerDrawable.draw(canvas);
            }
            // Rectangle mode puts a handle on each corner, shifted by small fixed pixel offsets
            // and alternating the two indicator drawables; all four use half the corner drawable's
            // size for their bounds.
            if (!circle) {
                int i1 = 1 + viewRect.left;
                int j = 1 + viewRect.right;
                int k = 4 + viewRect.top;
                int l = 3 + viewRect.bottom;
                int i3 = cornerDrawable.getIntrinsicWidth() / 2;
                int j3 = cornerDrawable.getIntrinsicHeight() / 2;
                Drawable drawable1 = edgeDrawable;
                int k3 = i1 - i3;
                int l3 = k - j3;
                int i4 = i1 + i3;
                int j4 = k + j3;
                drawable1.setBounds(k3, l3, i4, j4);
                edgeDrawable.draw(canvas);
                Drawable drawable2 = cornerDrawable;
                int k4 = j - i3;
                int l4 = j + i3;
                drawable2.setBounds(k4, l3, l4, j4);
                cornerDrawable.draw(canvas);
                Drawable drawable3 = cornerDrawable;
                int i5 = l - j3;
                int j5 = l + j3;
                drawable3.setBounds(k3, i5, i4, j5);
                cornerDrawable.draw(canvas);
                Drawable drawable4 = edgeDrawable;
                drawable4.setBounds(k4, i5, l4, j5);
                edgeDrawable.draw(canvas);
            }
        }
    }

    /**
     * Truncates each edge toward zero instead of rounding, so 10.9 becomes 10.
     */
    public Rect getCropRectInt() {
        RectF rectf = cropRect;
        return new Rect((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom);
    }

    public int getHitMode(float x, float y) {
        // Defaults to MOVE, so a touch inside the selection and near no edge drags the whole
        // selection.
        byte hitMode = MOVE;
        Rect rect = getMappedRect();
        // Within 20 px of the circle's edge, the larger of the horizontal and vertical offsets
        // picks one edge flag; farther out gives GROW_NONE, and farther in stays MOVE.
        if (circle) {
            float f2 = x - (float) rect.centerX();
            float f3 = y - (float) rect.centerY();
            int j = (int) Math.sqrt(f2 * f2 + f3 * f3);
            int k = viewRect.width() / 2;
            if (Math.abs(j - k) <= 20F)
                if (Math.abs(f3) > Math.abs(f2)) {
                    if (f3 < 0.0F)
                        hitMode = GROW_TOP_EDGE;
                    else
                        hitMode = GROW_BOTTOM_EDGE;
                } else if (f2 < 0.0F)
                    hitMode = GROW_LEFT_EDGE;
                else
                    hitMode = GROW_RIGHT_EDGE;
            else if (j >= k)
                hitMode = GROW_NONE;
        } else {
            int l;
            byte byte1;
            byte byte2;
            boolean flag;
            // A touch counts for the left or right edge only when its y lies within the
            // selection's height widened by 20 px. It counts for the top or bottom edge only when
            // its x lies within the widened width.
            if (y >= (float) rect.top - 20F && y < 20F + (float) rect.bottom)
                l = 1;
            else
                l = 0;
            if (x >= (float) rect.left - 20F && x < 20F + (float) rect.right)
                byte1 = 1;
            else
                byte1 = 0;
            if (Math.abs((float) rect.left - x) < 20F && l != 0)
                flag = true;
            else
                flag = false;
            if (flag)
                byte2 = 3;
            else
                byte2 = GROW_NONE;
            if (Math.abs((float) rect.right - x) < 20F && l != 0)
                byte2 |= GROW_RIGHT_EDGE;
            if (Math.abs((float) rect.top - y) < 20F && byte1 != 0)
                byte2 |= GROW_TOP_EDGE;
            if (Math.abs((float) rect.bottom - y) < 20F && byte1 != 0)
                byte2 |= GROW_BOTTOM_EDGE;
            // GROW_NONE alone means no edge was hit. It replaces MOVE only for touches outside the
            // rectangle, so those are ignored and inside touches move the selection.
            if (byte2 != GROW_NONE || !rect.contains((int) x, (int) y))
                hitMode = byte2;
        }
        return hitMode;
    }

    /**
     * f and f1 are half the change in width and height, because inset applies them to both sides.
     * With a fixed aspect, the non-zero one sets the other.
     */
    public void growBy(float f, float f1) {
        if (fixedAspect) {
            if (f != 0.0F)
                f1 = f / aspectRatio;
            else if (f1 != 0.0F)
                f = aspectRatio * f1;
        }
        RectF rectf = new RectF(cropRect);
        // Growth past the image is capped to what fits: a 300 wide crop in a 400 wide image can
        // grow by at most 50 per side.
        if (f > 0.0F && rectf.width() + 2.0F * f > imageRect.width()) {
            f = (imageRect.width() - rectf.width()) / 2.0F;
            if (fixedAspect)
                f1 = f / aspectRatio;
        }
        if (f1 > 0.0F && rectf.height() + 2.0F * f1 > imageRect.height()) {
            f1 = (imageRect.height() - rectf.height()) / 2.0F;
            if (fixedAspect)
                f = aspectRatio * f1;
        }
        rectf.inset(-f, -f1);
        float f2;
        float f3;
        float f4;
        float f5;
        // Shrinking stops below 25 image px wide, or below 25 divided by the aspect ratio high,
        // and the rectangle is then left as it was.
        if (fixedAspect)
            f2 = 25F / aspectRatio;
        else
            f2 = 25F;
        if (rectf.width() < 25F)
            return;
        if (rectf.height() < f2)
            return;
        // A grown rectangle that crosses an image edge is shifted back inside instead of cut.
        f3 = rectf.left;
        f4 = imageRect.left;
        if (f3 < f4)
            rectf.offset(f4 - f3, 0.0F);
        else {
            f5 = rectf.right;
            f2 = imageRect.right;
            if (f5 > f2)
                rectf.offset(-(f5 - f2), 0.0F);
        }

        f4 = rectf.top;
        f5 = imageRect.top;
        if (f4 < f5)
            rectf.offset(0.0F, f5 - f4);
        else {
            f2 = rectf.bottom;
            f3 = imageRect.bottom;
            if (f2 > f3)
                rectf.offset(0.0F, -(f2 - f3));
        }

        // Only at this point are cropRect updated and viewRect remapped.
        cropRect.set(rectf);
        viewRect = getMappedRect();
        view.invalidate();

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void updateViewRect() {
        viewRect = getMappedRect();
    }

    /**
     * Offsets cropRect by image-space amounts, then pushes it back inside imageRect, first against
     * the left and top, then against the right and bottom. A 100 wide crop moved to 350..450 in a
     * 400 wide image ends at 300..400.
     */
    public void moveBy(float f, float f1) {
        Rect rect = new Rect(viewRect);
        cropRect.offset(f, f1);
        RectF rectf = cropRect;
        RectF rectf1 = imageRect;
        float f2 = rectf1.left - cropRect.left;
        float f3 = rectf1.top - cropRect.top;
        float f4 = Math.max(0.0F, f2);
        float f5 = Math.max(0.0F, f3);
        rectf.offset(f4, f5);
        RectF rectf2 = cropRect;
        RectF rectf3 = imageRect;
        float f6 = rectf3.right - cropRect.right;
        float f7 = rectf3.bottom - cropRect.bottom;
        float f8 = Math.min(0.0F, f6);
        float f9 = Math.min(0.0F, f7);
        rectf2.offset(f8, f9);
        viewRect = getMappedRect();
        rect.union(viewRect);
        rect.inset(-10, -10);
        view.invalidate();
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setHidden(boolean flag) {
        hidden = flag;
    }

    /**
     * Redraws only when the mode changes; in draw, the mode decides whether the circle's grow
     * handle appears.
     */
    public void setMode(HighlightMode newMode) {
        if (newMode != mode) {
            mode = newMode;
            view.invalidate();
        }
    }

    /**
     * flag selects circle mode, which forces a fixed aspect. aspectRatio comes from the starting
     * rectangle, so a square start keeps the selection square. The matrix is copied, but cropRect
     * keeps the caller's RectF, so growBy and moveBy change that same object.
     */
    public void initialize(Matrix matrix, Rect rect, RectF rectf, boolean flag, boolean flag1) {
        boolean flag2 = flag1;
        if (flag)
            flag2 = true;
        displayMatrix = new Matrix(matrix);
        cropRect = rectf;
        imageRect = new RectF(rect);
        fixedAspect = flag2;
        circle = flag;
        aspectRatio = cropRect.width() / cropRect.height();
        viewRect = getMappedRect();
        activeFillPaint.setARGB(125, 50, 50, 50);
        inactiveFillPaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setStyle(android.graphics.Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        mode = HighlightMode.None;
        loadIndicators();

    }


    public static enum HighlightMode {
        None,
        Move,
        Grow
    }


}
