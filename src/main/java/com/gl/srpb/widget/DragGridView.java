package com.gl.srpb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.gl.srpb.ui.adapter.GridViewBaseAdapter;

/**
 * Full-height picture grid inside a ScrollView whose cells can be reordered: a long press lifts a cell (its
 * place is hidden through GridViewBaseAdapter.hideView), the lifted copy follows the finger, passing over another
 * cell swaps it there, and lifting the finger shows the cell again. The add cell set by setTheAddPosition
 * (-2 for none) cannot be lifted. Near the top or bottom edge of the ScrollView the page scrolls along.
 */
public class DragGridView extends GridView {
    private final Paint dragPaint = new Paint();
    private ScrollView myScrollView;
    private int addPosition = -2;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float downX, downY, touchX, touchY, offsetX, offsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(view, position));
    }

    public void setTheAddPosition(int addPosition) {
        this.addPosition = addPosition;
    }

    public void setMyScrollView(ScrollView myScrollView) {
        this.myScrollView = myScrollView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private boolean startDrag(View view, int position) {
        if (position == addPosition || !(getAdapter() instanceof GridViewBaseAdapter) || view.getWidth() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        offsetX = downX - view.getLeft();
        offsetY = downY - view.getTop();
        touchX = downX;
        touchY = downY;
        dragPosition = position;
        getParent().requestDisallowInterceptTouchEvent(true);
        ((GridViewBaseAdapter<?>) getAdapter()).hideView(position);
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchX = ev.getX();
                touchY = ev.getY();
                int target = pointToPosition((int) touchX, (int) touchY);
                if (target != INVALID_POSITION && target != dragPosition && target != addPosition) {
                    ((GridViewBaseAdapter<?>) getAdapter()).swapView(dragPosition, target);
                    dragPosition = target;
                }
                scrollPageAlong(ev.getRawY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag(ev);
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollPageAlong(float rawY) {
        if (myScrollView == null) {
            return;
        }
        int[] location = new int[2];
        myScrollView.getLocationOnScreen(location);
        float y = rawY - location[1];
        int edge = myScrollView.getHeight() / 6;
        int step = (int) (8 * getResources().getDisplayMetrics().density);
        if (y < edge) {
            myScrollView.scrollBy(0, -step);
        } else if (y > myScrollView.getHeight() - edge) {
            myScrollView.scrollBy(0, step);
        }
    }

    private void stopDrag(MotionEvent ev) {
        dragBitmap.recycle();
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        getParent().requestDisallowInterceptTouchEvent(false);
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        ((GridViewBaseAdapter<?>) getAdapter()).showHideView();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
