/*
 * Connects LiveCourseActivity to its layout by finding each required view by id and storing it in
 * the activity's public fields. It also attaches click listeners to the two tab containers and the
 * back button, and all three forward to onViewClicked. unbind undoes this once, clearing the
 * fields and detaching the listeners; a second call throws.
 */
package com.gl.srpb.ui.live.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LiveCourseActivity_ViewBinding implements Unbinder {
  private LiveCourseActivity target;

  /**
   * These are kept only so unbind can detach the listeners; back has no field on the activity, so
   * backView is its only reference.
   */
  private View rlLivingView;
  private View rlLivedView;
  private View backView;

  @UiThread
  public LiveCourseActivity_ViewBinding(LiveCourseActivity target) {
    // When binding from an activity, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseActivity_ViewBinding(final LiveCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is cast afterwards
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.rl_living, "field 'rlLiving' and method 'onViewClicked'");
    target.rlLiving = Utils.castView(view, R.id.rl_living, "field 'rlLiving'", RelativeLayout.class);
    rlLivingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lived, "field 'rlLived' and method 'onViewClicked'");
    target.rlLived = Utils.castView(view, R.id.rl_lived, "field 'rlLived'", RelativeLayout.class);
    rlLivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLiving = Utils.findRequiredView(source, R.id.view_living, "field 'viewLiving'");
    target.tvLived = Utils.findRequiredViewAsType(source, R.id.tv_lived, "field 'tvLived'", TextView.class);
    target.viewLived = Utils.findRequiredView(source, R.id.view_lived, "field 'viewLived'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    LiveCourseActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind fails here instead
    // of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopTitle = null;
    target.tvLiving = null;
    target.rlLiving = null;
    target.rlLived = null;
    target.viewLiving = null;
    target.tvLived = null;
    target.viewLived = null;
    target.viewpager = null;

    rlLivingView.setOnClickListener(null);
    rlLivingView = null;
    rlLivedView.setOnClickListener(null);
    rlLivedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
