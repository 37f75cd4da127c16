/*
 * Fills all twelve @BindView fields of MyenergyValueActivity from a root view. Four views get
 * debouncing click listeners that forward to onViewClicked: the back icon and the three tab rows.
 * Each lookup is required, and the description string names the field or method it serves. unbind
 * nulls every field, detaches the four listeners and may be called only once. It must run on the
 * UI thread like the constructors.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.gl.srpb.widget.CircleImageView;

public class MyenergyValueActivity_ViewBinding implements Unbinder {
  private MyenergyValueActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener. Each name must stay
   * paired with the same view id in both the constructor and unbind.
   */
  private View view2131297751;

  private View view2131298090;

  private View view2131298091;

  private View view2131298092;

  @UiThread
  public MyenergyValueActivity_ViewBinding(MyenergyValueActivity target) {
    // Uses the decor view as the root, so the search covers the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyenergyValueActivity_ViewBinding(final MyenergyValueActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.rel_all = Utils.findRequiredViewAsType(source, R.id.rel_all, "field 'rel_all'", RelativeLayout.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    // The indicator views are plain View fields, so they are bound without a type check.
    target.view_shuoming = Utils.findRequiredView(source, R.id.view_shuoming, "field 'view_shuoming'");
    target.view_plan = Utils.findRequiredView(source, R.id.view_plan, "field 'view_plan'");
    target.view_teacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'view_teacher'");
    // The local view is reused for each clickable id, and each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.left_back_icon, "method 'onViewClicked'");
    view2131297751 = view;
    // The debouncing base class calls doClick instead of onClick. Every listener captures target,
    // which is why unbind must detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookDetail_shuoming, "method 'onViewClicked'");
    // The shuoming row goes to view2131298091, and the plan row below goes to view2131298090. The
    // fields are not in id order, so edits must follow the id, not the field order.
    view2131298091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookDetail_plan, "method 'onViewClicked'");
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookDetail_teacher, "method 'onViewClicked'");
    view2131298092 = view;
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
    MyenergyValueActivity target = this.target;
    // Fails on a repeated unbind. Clearing this.target first ensures a second call takes this
    // path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.rel_all = null;
    target.image_head = null;
    target.tv_name = null;
    target.tv_code = null;
    target.viewPager = null;
    target.shuoming = null;
    target.plan = null;
    target.teacher = null;
    target.view_shuoming = null;
    target.view_plan = null;
    target.view_teacher = null;

    // Removing the listeners drops the activity references the anonymous listeners captured, so
    // the views no longer keep the activity reachable.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131298091.setOnClickListener(null);
    view2131298091 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;
  }
}
