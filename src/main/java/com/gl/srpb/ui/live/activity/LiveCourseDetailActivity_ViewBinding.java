/*
 * Binds the title text, the title bar, the list and the back button of a LiveCourseDetailActivity,
 * and routes back-button clicks to the activity's onViewClicked. The one-argument constructor
 * binds against the window's decor view. unbind clears every reference and may run only once.
 */
package com.gl.srpb.ui.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class LiveCourseDetailActivity_ViewBinding implements Unbinder {
  private LiveCourseDetailActivity target;

  /**
   * Keeps the back button so unbind can remove the click listener set on it.
   */
  private View view7f0905d7;

  @UiThread
  public LiveCourseDetailActivity_ViewBinding(LiveCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseDetailActivity_ViewBinding(final LiveCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.rel_title_all = Utils.findRequiredViewAsType(source, R.id.rel_title_all, "field 'rel_title_all'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // If a view is missing, this fails with an error that names the field or method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseDetailActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopTitle = null;
    target.rel_title_all = null;
    target.recyclerView = null;

    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
  }
}
