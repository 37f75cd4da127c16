/*
 * Image view whose measured height follows its width. onMeasure takes the width the parent offers,
 * subtracts horizontal padding, and forces the height to that content width divided by whRatio.
 * Each constructor sets whRatio: to 2, to an explicit argument, or from the whRatio XML attribute
 * with 1 as the default.
 */
package com.gl.srpb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gl.srpb.R;

/**
 * 按宽高比拉伸图片
 */
@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ImageView {

    private double whRatio = 0;

    public AspectRatioImageView(Context context) {
        super(context);
        this.whRatio = 2;
    }

    /**
     * Does not request a new layout, so the new ratio takes effect only at the next measure pass.
     */
    public void setWh_ratio(double whRatio) {
        this.whRatio = whRatio;
    }

    public AspectRatioImageView(Context context, double ratio) {
        super(context);
        this.whRatio = ratio;
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.whRatio = a.getFloat(R.styleable.AspectRatioImageView_whRatio, 1);
        a.recycle();
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.whRatio = a.getFloat(R.styleable.AspectRatioImageView_whRatio, 1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getSize(widthMeasureSpec) - padding;
        // Rounds to the nearest pixel: a 500 px width with 20 px padding and ratio 2 gives 480 / 2
        // + 0.5 = 240.5, which the cast turns into 240.
        int height = (int) (width / whRatio + 0.5);
        int newSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newSpec);
    }
}
