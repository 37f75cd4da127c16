package com.gl.srpb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height grid that takes no touches ("no touch"), so taps on its pictures reach the list row around it.
 */
public class MyGridViewNT extends MyGridView {

    public MyGridViewNT(Context context) {
        super(context);
    }

    public MyGridViewNT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
