/*
 * Attaches a swipe-back layout to an activity in two phases. attachToActivity clears the window
 * and decor backgrounds, inflates the layout and registers a listener that turns the activity
 * translucent on an edge touch. onPostCreate then hands the activity to that layout. findViewById
 * returns null, and getSwipeBackLayout returns null, until attachToActivity has run.
 */
package app.swipeback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import app.swipe.SwipeBackUtils;
import com.gl.srpb.R;
import com.gl.srpb.swipebacklayout.SwipeBackLayout;

public class SwipeBackHelper {

	private Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	public View findViewById(int id) {
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}

		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	public void attachToActivity() {
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);

		swipeBackLayout = (SwipeBackLayout) LayoutInflater
				.from(activity)
				.inflate(R.layout.swipeback_layout, null);

		swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onEdgeTouch(int edgeFlag) {
				SwipeBackUtils.convertActivityToTranslucent(activity);
			}

			@Override
			public void onScrollOverThreshold() {
			}

			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
			}
		});
	}

	/**
	 * Must follow attachToActivity; before it swipeBackLayout is null and this call throws
	 * NullPointerException.
	 */
	public void onPostCreate() {
		swipeBackLayout.attachToActivity(activity);
	}
}
