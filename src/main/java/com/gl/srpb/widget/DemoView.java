package com.gl.srpb.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

/**
 * Base of the XCL-Charts views here: a ChartView (onDraw hands the canvas to render) plus the default chart padding.
 */
public class DemoView extends ChartView {

    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Default padding of bar and line charts in pixels: left, top, right, bottom. */
    protected int[] getBarLnDefaultSpadding() {
        Context c = getContext();
        return new int[]{DensityUtil.dip2px(c, 40), DensityUtil.dip2px(c, 60), DensityUtil.dip2px(c, 20), DensityUtil.dip2px(c, 40)};
    }
}
