/*
 * Contract for activities that expose a swipe-back layout, can switch the gesture on or off, and
 * can scroll themselves closed.
 */
package app.swipeback;

import com.gl.srpb.swipebacklayout.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
