/*
 * Looks up a top bar, a next button, three selection image views and three clickable rows in
 * RegestSelTypeActivity's layout and stores them in the activity's fields. It routes every click
 * from the six clickable views to the activity's single onViewClicked method. The two-argument
 * constructor does all the wiring, and unbind reverses it by nulling the fields and detaching each
 * listener. unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.gl.srpb.ui.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class RegestSelTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how unbind detects a
   * repeated call.
   */
  private RegestSelTypeActivity target;

  /**
   * The view fields keep each view that got a listener. The three ll_select rows have no field on
   * the activity, so unbind needs these references to remove their listeners.
   */
  private View view2131297751;

  private View view2131297754;

  private View view2131296290;

  private View view2131297705;

  private View view2131297706;

  private View view2131297707;

  @UiThread
  public RegestSelTypeActivity_ViewBinding(RegestSelTypeActivity target) {
    // Searches the activity's whole window from its decor view, so it must run after the content
    // view is set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegestSelTypeActivity_ViewBinding(final RegestSelTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is not found or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    view2131297751 = view;
    // Debouncing drops a second click that arrives before clicks are re-enabled, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onViewClicked'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", TextView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._btn_regest_next, "field 'btnRegestNext' and method 'onViewClicked'");
    target.btnRegestNext = Utils.castView(view, R.id._btn_regest_next, "field 'btnRegestNext'", TextView.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectStudent = Utils.findRequiredViewAsType(source, R.id.iv_select_student, "field 'ivSelectStudent'", ImageView.class);
    target.ivSelectParents = Utils.findRequiredViewAsType(source, R.id.iv_select_parents, "field 'ivSelectParents'", ImageView.class);
    target.ivSelectTeacher = Utils.findRequiredViewAsType(source, R.id.iv_select_teacher, "field 'ivSelectTeacher'", ImageView.class);
    // The row is bound for clicks only and gets no activity field; onViewClicked has to tell the
    // rows apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_select_teacher, "method 'onViewClicked'");
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_student, "method 'onViewClicked'");
    view2131297706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_parents, "method 'onViewClicked'");
    view2131297705 = view;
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
    RegestSelTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a later failure in this method leaves the
    // binding marked as cleared.
    this.target = null;

    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.mainTopRight = null;
    target.btnRegestNext = null;
    target.ivSelectStudent = null;
    target.ivSelectParents = null;
    target.ivSelectTeacher = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the activity.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
  }
}
