/*
 * Finds each of SubmitJobActivity's views by id, failing with a descriptive error if a required
 * view is missing or has the wrong type, and routes the back button, the comment switch and the
 * submit button to onViewClicked. The one-argument constructor binds from the window's decor view.
 * unbind clears the fields and listeners again.
 */
package com.gl.srpb.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.gl.srpb.widget.CircleProgressBar;
import com.gl.srpb.widget.DragGridView;
import com.gl.srpb.widget.MyLinearLayout;

public class SubmitJobActivity_ViewBinding implements Unbinder {
  private SubmitJobActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View mainTopLeftClickView;
  private View swPinglunClickView;
  private View submitClickView;

  @UiThread
  public SubmitJobActivity_ViewBinding(SubmitJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitJobActivity_ViewBinding(final SubmitJobActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mainTopLeft, "field 'mainTopLeft' and method 'onViewClicked'");
    target.mainTopLeft = Utils.castView(view, R.id.mainTopLeft, "field 'mainTopLeft'", TextView.class);
    mainTopLeftClickView = view;
    // Forwards a click only after Butter Knife's debouncing has filtered rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.mainTopTitle, "field 'mainTopTitle'", TextView.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.editJob, "field 'editJob'", EditText.class);
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.pic_gridView, "field 'picGridView'", DragGridView.class);
    target.linearEdit = Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linearEdit'", MyLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Kept as a plain View, so no cast is needed.
    target.view_progress_shadow = Utils.findRequiredView(source, R.id.view_progress_shadow, "field 'view_progress_shadow'");
    view = Utils.findRequiredView(source, R.id.sw_pinglun, "field 'sw_pinglun' and method 'onViewClicked'");
    target.sw_pinglun = Utils.castView(view, R.id.sw_pinglun, "field 'sw_pinglun'", Switch.class);
    swPinglunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_load_progress = Utils.findRequiredViewAsType(source, R.id.rl_load_progress, "field 'rl_load_progress'", RelativeLayout.class);
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgressbar, "field 'circleProgressbar'", CircleProgressBar.class);
    // The submit button has no field; its view is held only to detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitJobActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.editJob = null;
    target.picGridView = null;
    target.linearEdit = null;
    target.scrollView = null;
    target.view_progress_shadow = null;
    target.sw_pinglun = null;
    target.rl_load_progress = null;
    target.circleProgressbar = null;

    // Clearing the listeners stops these views from referring to the activity.
    mainTopLeftClickView.setOnClickListener(null);
    mainTopLeftClickView = null;
    swPinglunClickView.setOnClickListener(null);
    swPinglunClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
