/*
 * Binds the sign-in record screen's views to SighInRecordActivity. The constructor looks up seven
 * fields under a root view and wires four views to the activity's onViewClicked; unbind reverses
 * both steps. The four listener-bearing views are kept in fields of their own so unbind can detach
 * them, because the anonymous listeners hold the activity. The binding must be built before the
 * activity touches any of these fields, and unbind may run only once.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.gl.srpb.ui.view.SignCalendar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SighInRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is also the marker that
   * the bindings are cleared.
   */
  private SighInRecordActivity target;

  private View mainTopRightView;

  private View mainTopLeftView;

  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public SighInRecordActivity_ViewBinding(SighInRecordActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie inside the
    // activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SighInRecordActivity_ViewBinding(final SighInRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only names the member in that error.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // main_top_right is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'main_top_right' and method 'onViewClicked'");
    target.main_top_right = Utils.castView(view, R.id.main_top_right, "field 'main_top_right'", TextView.class);
    mainTopRightView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled. It
    // passes the tapped view on, so onViewClicked can tell the four sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.year_month = Utils.findRequiredViewAsType(source, R.id.id_tv_year_month, "field 'year_month'", TextView.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.signin_tu = Utils.findRequiredViewAsType(source, R.id.signin_tu, "field 'signin_tu'", ImageView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", SignCalendar.class);
    // The left title button and the two buttons below the calendar are click targets only; the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SighInRecordActivity target = this.target;
    // A second call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.main_top_right = null;
    target.year_month = null;
    target.tv_fenshu = null;
    target.textView4 = null;
    target.signin_tu = null;
    target.calendar = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // listeners' captured target.
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
