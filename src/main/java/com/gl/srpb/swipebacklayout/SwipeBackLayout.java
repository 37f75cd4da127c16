/*
 * Routes left-edge touches through a ViewDragHelper whose DragCallback moves the wrapped content,
 * records its offset and percentage, and tells the SwipeListeners. drawChild paints the shadow
 * from those fields, and computeScroll drives each settle frame by frame. attachToActivity must
 * run first, since contentView stays null until then and every touch is refused.
 */
package com.gl.srpb.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content (attachToActivity) so that a drag from the left screen edge slides the page to the
 * right over a fading shadow; released past 30% of the width or flung rightwards it slides out and the activity
 * finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    /**
     * Fraction of the content width; on a 1080 px wide page the line is at 324 px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();

        void onScrollStateChange(int state, float scrollPercent);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * Makes onScrollOverThreshold fire once per crossing; it is reset on a new edge touch and
     * whenever the page drops back below the line.
     */
    private boolean belowThreshold = true;
    private float scrollPercent;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        // 400 dp/s in pixels, e.g. 1200 px/s at density 3; ViewDragHelper reports slower releases
        // as zero velocity, which sends onViewReleased to the 30% rule.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the activity's decor content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // 0 when the theme sets no window background, in which case setBackgroundResource(0)
        // leaves the page without one.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The window itself is made transparent, so the page carries the theme background.
        decorChild.setBackgroundResource(background);
        // The child must leave the decor first, since a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the page out to the right; the activity finishes when it is fully out. */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            return;
        }
        // Only starts the settle; computeScroll keeps it going, and onViewPositionChanged finishes
        // the activity when left reaches the width.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Pointer bookkeeping can fail on multi-touch races; treat as not ours.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            // A new layout pass puts the child back at 0; with contentLeft 200 the content is
            // shifted by 200 - 0 = 200 again.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && contentLeft > 0) {
            // Shadow alpha falls from 0x99 at the start to 0 when fully out, e.g. (int) (153 *
            // 0.5) = 76 halfway; alpha << 24 gives black at that alpha over the strip left of the
            // page.
            int alpha = (int) (0x99 * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, contentLeft, getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            boolean edge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                for (SwipeListener l : listeners) {
                    l.onEdgeTouch(EDGE_LEFT);
                }
                belowThreshold = true;
            }
            return edge && child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Any positive value lets ViewDragHelper's touch-slop check accept horizontal moves,
            // so drags starting over clickable children can still be caught.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the page between its resting place and fully off-screen: with width 1080, -20
            // becomes 0 and 1200 becomes 1080.
            return Math.max(0, Math.min(left, child.getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // The width check avoids dividing by zero before layout; left 540 of 1080 gives 0.5.
            scrollPercent = changedView.getWidth() == 0 ? 0 : (float) left / changedView.getWidth();
            invalidate();
            if (scrollPercent < SCROLL_THRESHOLD) {
                belowThreshold = true;
            } else if (belowThreshold && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                belowThreshold = false;
                for (SwipeListener l : listeners) {
                    l.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                // isFinishing stops repeated finish calls from later position changes; the
                // transition is turned off because the page has already slid away.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A rightward fling fast enough to register goes out and any leftward one comes back;
            // without velocity the position decides, so a release at 0.35 goes out and one at 0.25
            // returns.
            boolean out = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD);
            dragHelper.settleCapturedViewAt(out ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener l : listeners) {
                l.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
