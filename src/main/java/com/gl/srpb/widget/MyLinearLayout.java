package com.gl.srpb.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * LinearLayout holding a multi-line EditText inside a ScrollView: a drag that starts on the text field while
 * the field can scroll its own text is kept from the ScrollView, so the text scrolls instead of the page.
 */
public class MyLinearLayout extends LinearLayout {
    private ScrollView parentScrollview;
    private EditText editText;
    private final Rect hitRect = new Rect();

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView parentScrollview) {
        this.parentScrollview = parentScrollview;
    }

    public void setEditeText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parentScrollview != null && editText != null) {
            boolean onText = editText.getGlobalVisibleRect(hitRect) && hitRect.contains((int) ev.getRawX(), (int) ev.getRawY());
            boolean textScrolls = editText.canScrollVertically(1) || editText.canScrollVertically(-1);
            parentScrollview.requestDisallowInterceptTouchEvent(onText && textScrolls);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
