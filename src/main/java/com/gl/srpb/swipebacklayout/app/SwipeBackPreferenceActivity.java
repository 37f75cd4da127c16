/*
 * Lets this PreferenceActivity be closed with a swipe by handing that behaviour to a
 * SwipeBackHelper created in onCreate and also notified in onPostCreate. View lookups fall back to
 * the helper when the activity's own search finds nothing. The swipe methods reach the layout
 * through the helper, so they need onCreate to have run first.
 */
package com.gl.srpb.swipebacklayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.gl.srpb.swipebacklayout.SwipeBackLayout;

import app.swipeback.SwipeBackHost;
import app.swipeback.SwipeBackHelper;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements
        SwipeBackHost {
    private SwipeBackHelper swipeBackHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Before onCreate the helper is still null, so an early lookup returns only the result of
        // the activity's own search, which may be null.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Throws NullPointerException if called before onCreate has created the helper.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.attachToActivity();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
