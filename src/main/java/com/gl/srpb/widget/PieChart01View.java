/*
 * Reads data again at every draw. It needs at least three entries and a positive total in
 * data.get(0); otherwise it falls back to the plain disc. The label text size is 13 sp, converted
 * to pixels with scaledDensity.
 */
package com.gl.srpb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * Pie of the member's works against all works. data holds [all, mine, all - mine]: the member's share is drawn
 * in yellow from 12 o'clock, the rest in light blue, each labelled with its percent. With no works the pie is grey.
 */
public class PieChart01View extends View {
    private static final int MINE_COLOR = Color.rgb(252, 210, 9);
    private static final int REST_COLOR = Color.rgb(183, 231, 241);
    private final List<Integer> data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart01View(Context context, List<Integer> data) {
        super(context);
        this.data = data;
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pie spans 80% of the smaller side and is centred; a 300x200 view gives a radius of
        // 80 around (150, 100).
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int all = data.size() > 0 ? data.get(0) : 0;
        if (all <= 0 || data.size() < 3) {
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, paint);
            return;
        }
        float start = -90;
        int[] colors = {MINE_COLOR, REST_COLOR};
        for (int i = 0; i < 2; i++) {
            // Each slice's angle is its share of data.get(0), with negative counts taken as 0. For
            // [10, 3, 7] the slices sweep 108 and 252 degrees and are labelled 30% and 70% (sweep
            // / 3.6, rounded).
            float sweep = 360f * Math.max(0, data.get(i + 1)) / all;
            paint.setColor(colors[i]);
            canvas.drawArc(oval, start, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                float tx = cx + (float) Math.cos(mid) * radius * 0.6f;
                // Labels sit at 60% of the radius along the slice's middle angle; subtracting half
                // of descent plus ascent centres the text vertically on that point.
                float ty = cy + (float) Math.sin(mid) * radius * 0.6f - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(Math.round(sweep / 3.6f) + "%", tx, ty, textPaint);
            }
            start += sweep;
        }
    }
}
