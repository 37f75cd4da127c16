/*
 * Draws the span's characters in their own size and color inside a rounded box with a border and a
 * fill. getSize measures the characters at the span's text size, adds side padding and a trailing
 * gap, and stores the width in mSize. draw sizes the box from that stored width, so it relies on
 * getSize having run first for the same text. draw changes the shared Paint and afterwards
 * restores its color, text size and fake-bold flag.
 */
package com.gl.srpb.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆角背景，可自定义颜色
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private int strokeColor;
    private int bgColor;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private float mRadius;  //圆角半径
    private float tbPace;   //字符上下空出的距离
    private float lrPace;   //字符左右空出的距离
    private int mSize;      //背景的长度
    /**
     * These pixels after the box count toward the reported width but are left empty.
     */
    private int toOtherPace = 15;//背景右边空出来的距离

    public RoundBackgroundSpan(float mRadius, int bgColor, int strokeColor, float strokeWidth, int textColor, float textSize, float tbPace, float lrPace) {
        this.mRadius = mRadius;
        this.bgColor = bgColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
        this.textSize = textSize;
        this.tbPace = tbPace;
        this.lrPace = lrPace;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int colr = paint.getColor();
        float width = paint.getStrokeWidth();
        float textSize = paint.getTextSize();
        boolean fakeBoldText = paint.isFakeBoldText();
        // 背景上下各收进 2.5
        float rectTop = y + 2.5f + paint.ascent();
        float rectBottom = y + paint.descent() - 2.5f;
        // The fill rectangle is inset by the stroke width on every side of the border rectangle,
        // so the border drawn first stays visible around it.
        RectF rect = new RectF(x + 1 + strokeWidth, rectTop + strokeWidth, x + mSize - toOtherPace - strokeWidth, rectBottom - strokeWidth);
        RectF rect1 = new RectF(x + 1, rectTop, x + mSize - toOtherPace, rectBottom);
        // 绘制圆角矩形
        paint.setAntiAlias(true);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect1, mRadius, mRadius, paint);
        canvas.save();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        //draw text;
        paint.setTextSize(this.textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width);
        paint.setFakeBoldText(false);

        Rect textRect = new Rect();
        paint.getTextBounds(text.toString(), start, end, textRect);
        // This baseline centers the text's drawn bounds in the box. With the box above (center 89)
        // and bounds top -22 and bottom 0 (center -11), h is 89 + 11 = 100.
        int h = (int) ((rectTop + rectBottom) / 2 - (textRect.top + textRect.bottom) / 2);

        canvas.drawText(text, start, end, x + lrPace, h, paint);
        canvas.restore();

        paint.setColor(colr);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(fakeBoldText);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float textSize = paint.getTextSize();
        paint.setTextSize(this.textSize);
        // For example, text 40 wide with lrPace 8 gives 40 + 16 = 56, plus 15 for mSize 71. draw's
        // border then runs from x+1 to x+56.
        mSize = (int) (paint.measureText(text, start, end) + lrPace * 2) + toOtherPace;
        paint.setTextSize(textSize);
        return mSize;
    }
}
