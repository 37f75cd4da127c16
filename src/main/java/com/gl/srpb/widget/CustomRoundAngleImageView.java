package com.gl.srpb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is cut to a rounded rectangle (8dp corners); subclasses may change the shape.
 */
@SuppressLint("AppCompatCustomView")
public class CustomRoundAngleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** Adds the visible area for a view of w x h pixels to path. */
    protected void buildShape(Path path, int w, int h) {
        float r = 8 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        shape.reset();
        buildShape(shape, w, h);
        // The inverse fill covers everything outside the shape, which DST_OUT then erases.
        shape.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(shape, maskPaint);
        canvas.restoreToCount(layer);
    }
}
