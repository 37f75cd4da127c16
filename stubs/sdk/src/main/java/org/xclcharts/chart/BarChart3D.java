// Stand-in for XCL-Charts (org.xclcharts): a bar chart drawn with plain Canvas calls (flat bars, axes, value labels, tooltip).
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's BarChart3D extends BarChart and inherits the rest of its chart calls. This class
 * stands alone and has only the members shown here.
 */
public class BarChart3D {
    private static final float TICK = 8;

    private float padLeft, padTop, padRight, padBottom, width, height;
    private boolean roundBorder;
    private List<BarData> dataSource = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private final DataAxis dataAxis = new DataAxis();
    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final Bar bar = new Bar();
    private final ToolTip toolTip = new ToolTip();
    private final Paint borderPaint = stroke(Color.LTGRAY);
    private IFormatterDoubleCallBack itemLabelFormatter;
    private XEnum.Direction direction = XEnum.Direction.VERTICAL;
    private boolean listenItemClick;
    /** Rectangles of the bars last drawn, with the position each stands for. */
    private final List<RectF> barRects = new ArrayList<>();
    private final List<BarPosition> barPositions = new ArrayList<>();

    public void setPadding(float left, float top, float right, float bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    public void showRoundBorder() {
        roundBorder = true;
    }

    public void setDataSource(List<BarData> dataSource) {
        this.dataSource = dataSource;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public Bar getBar() {
        return bar;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        itemLabelFormatter = formatter;
    }

    /** The stand-in never pans, so there is nothing to switch off. */
    public void disablePanMode() {
    }

    public void setChartDirection(XEnum.Direction direction) {
        this.direction = direction;
    }

    public void ActiveListenItemClick() {
        listenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return listenItemClick;
    }

    /** The bar drawn under (x, y), or null. */
    public BarPosition getPositionRecord(float x, float y) {
        for (int i = 0; i < barRects.size(); i++) {
            if (barRects.get(i).contains(x, y)) {
                return barPositions.get(i);
            }
        }
        return null;
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void render(Canvas canvas) {
        barRects.clear();
        barPositions.clear();
        RectF plot = new RectF(padLeft, padTop, width - padRight, height - padBottom);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        if (roundBorder) {
            canvas.drawRoundRect(new RectF(1, 1, width - 1, height - 1), 12, 12, borderPaint);
        }
        boolean horizontal = direction == XEnum.Direction.HORIZONTAL;
        double min = dataAxis.min, max = dataAxis.max > min ? dataAxis.max : min + 1;
        double step = dataAxis.steps > 0 ? dataAxis.steps : max - min;
        Paint label = dataAxis.tickLabelPaint;
        for (double v = min; v <= max + step / 1e6; v += step) {
            float p = (float) ((v - min) / (max - min));
            String text = dataAxis.format(Double.toString(v));
            if (horizontal) {
                float x = plot.left + p * plot.width();
                canvas.drawLine(x, plot.bottom, x, plot.bottom + TICK, dataAxis.tickMarksPaint);
                drawText(canvas, text, x, plot.bottom + TICK + label.getTextSize(), dataAxis.rotateAngle, label, Paint.Align.CENTER);
            } else {
                float y = plot.bottom - p * plot.height();
                canvas.drawLine(plot.left - TICK, y, plot.left, y, dataAxis.tickMarksPaint);
                drawText(canvas, text, plot.left - TICK * 2, y, dataAxis.rotateAngle, label, Paint.Align.RIGHT);
            }
        }
        if (dataAxis.axisLineVisible) {
            canvas.drawLine(plot.left, plot.bottom, horizontal ? plot.right : plot.left, horizontal ? plot.bottom : plot.top, dataAxis.axisLinePaint);
        }
        canvas.drawLine(plot.left, plot.bottom, horizontal ? plot.left : plot.right, horizontal ? plot.top : plot.bottom, categoryAxis.axisLinePaint);

        int count = categories.size();
        for (BarData d : dataSource) {
            count = Math.max(count, d.dataSet.size());
        }
        if (count == 0 || dataSource.isEmpty()) {
            toolTip.draw(canvas);
            return;
        }
        float band = (horizontal ? plot.height() : plot.width()) / count;
        float barSize = band * 0.8f / dataSource.size();
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < count; i++) {
            float start = (horizontal ? plot.top : plot.left) + i * band;
            if (i < categories.size()) {
                Paint cl = categoryAxis.tickLabelPaint;
                float away = categoryAxis.margin + (categoryAxis.lineFeed == XEnum.LabelLineFeed.EVEN_ODD && i % 2 == 1 ? cl.getTextSize() : 0);
                String text = categoryAxis.format(categories.get(i));
                if (horizontal) {
                    drawText(canvas, text, plot.left - away - TICK, start + band / 2, 0, cl, Paint.Align.RIGHT);
                } else {
                    drawText(canvas, text, start + band / 2, plot.bottom + away + cl.getTextSize(), 0, cl, Paint.Align.CENTER);
                }
            }
            for (int s = 0; s < dataSource.size(); s++) {
                BarData d = dataSource.get(s);
                Double v = i < d.dataSet.size() ? d.dataSet.get(i) : null;
                if (v == null) {
                    continue;
                }
                float p = (float) Math.max(0, Math.min(1, (v - min) / (max - min)));
                float a = start + band * 0.1f + s * barSize;
                RectF r = horizontal ? new RectF(plot.left, a, plot.left + p * plot.width(), a + barSize)
                        : new RectF(a, plot.bottom - p * plot.height(), a + barSize, plot.bottom);
                barPaint.setColor(d.color);
                canvas.drawRect(r, barPaint);
                if (bar.itemLabelVisible) {
                    String text = itemLabelFormatter != null ? itemLabelFormatter.doubleFormatter(v) : Double.toString(v);
                    if (horizontal) {
                        drawText(canvas, text, r.right + TICK / 2, r.centerY(), 0, bar.itemLabelPaint, Paint.Align.LEFT);
                    } else {
                        drawText(canvas, text, r.centerX(), r.top - TICK / 2, 0, bar.itemLabelPaint, Paint.Align.CENTER);
                    }
                }
                if (listenItemClick) {
                    barRects.add(r);
                    barPositions.add(new BarPosition(s, i));
                }
            }
        }
        toolTip.draw(canvas);
    }

    private static void drawText(Canvas canvas, String text, float x, float y, float angle, Paint paint, Paint.Align align) {
        if (text == null || text.isEmpty()) {
            return;
        }
        paint.setTextAlign(align);
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
        canvas.restore();
    }

    private static Paint stroke(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        return p;
    }

    private static Paint text(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextSize(22);
        return p;
    }

    public static class Axis {
        final Paint tickMarksPaint = stroke(Color.DKGRAY);
        final Paint tickLabelPaint = text(Color.DKGRAY);
        final Paint axisLinePaint = stroke(Color.DKGRAY);
        private IFormatterTextCallBack labelFormatter;

        public Paint getTickMarksPaint() {
            return tickMarksPaint;
        }

        public Paint getTickLabelPaint() {
            return tickLabelPaint;
        }

        public void setLabelFormatter(IFormatterTextCallBack formatter) {
            labelFormatter = formatter;
        }

        String format(String value) {
            return labelFormatter == null ? value : labelFormatter.textFormatter(value);
        }
    }

    public static class DataAxis extends Axis {
        double min, max = 100, steps = 10;
        float rotateAngle;
        boolean axisLineVisible = true;

        public void setAxisMax(double max) {
            this.max = max;
        }

        public void setAxisMin(double min) {
            this.min = min;
        }

        public void setAxisSteps(double steps) {
            this.steps = steps;
        }

        public void hideAxisLine() {
            axisLineVisible = false;
        }

        public void setTickLabelRotateAngle(float angle) {
            rotateAngle = angle;
        }
    }

    public static class CategoryAxis extends Axis {
        XEnum.LabelLineFeed lineFeed = XEnum.LabelLineFeed.NORMAL;
        int margin;

        public void setLabelLineFeed(XEnum.LabelLineFeed lineFeed) {
            this.lineFeed = lineFeed;
        }

        public void setTickLabelMargin(int margin) {
            this.margin = margin;
        }
    }

    public static class Bar {
        final Paint itemLabelPaint = text(Color.DKGRAY);
        boolean itemLabelVisible;

        public void setItemLabelVisible(boolean visible) {
            itemLabelVisible = visible;
        }
    }

    /** Lines shown in a box at the last touched point until the next setCurrentXY. */
    public static class ToolTip {
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = stroke(Color.DKGRAY);
        private final List<String> texts = new ArrayList<>();
        private final List<Paint> paints = new ArrayList<>();
        private float x, y;

        ToolTip() {
            backgroundPaint.setColor(Color.WHITE);
        }

        public Paint getBackgroundPaint() {
            return backgroundPaint;
        }

        public Paint getBorderPaint() {
            return borderPaint;
        }

        public void setCurrentXY(float x, float y) {
            this.x = x;
            this.y = y;
            texts.clear();
            paints.clear();
        }

        public void addToolTip(String text, Paint paint) {
            texts.add(text);
            paints.add(paint);
        }

        void draw(Canvas canvas) {
            float w = 0, h = 0;
            for (int i = 0; i < texts.size(); i++) {
                w = Math.max(w, paints.get(i).measureText(texts.get(i)));
                h += paints.get(i).getTextSize() * 1.4f;
            }
            if (texts.isEmpty()) {
                return;
            }
            RectF box = new RectF(x, y - h - 16, x + w + 16, y);
            canvas.drawRoundRect(box, 8, 8, backgroundPaint);
            canvas.drawRoundRect(box, 8, 8, borderPaint);
            float line = box.top + 8;
            for (int i = 0; i < texts.size(); i++) {
                Paint p = paints.get(i);
                line += p.getTextSize() * 1.4f;
                p.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(texts.get(i), box.left + 8, line - p.getTextSize() * 0.4f, p);
            }
        }
    }
}
