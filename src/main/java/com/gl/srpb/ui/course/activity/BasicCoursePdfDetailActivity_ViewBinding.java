/*
 * Fills the public view fields of a BasicCoursePdfViewDetailActivity and routes clicks on
 * md_tv_main_left and main_img_right to its onViewClicked, each through its own debouncing
 * listener. The two clickable views are also kept in fields so that unbind can detach their
 * listeners. unbind nulls the five target fields as well, and a second call throws
 * IllegalStateException. The class name differs from the activity it binds, but it does the same
 * work as BasicCoursePdfViewDetailActivity_ViewBinding.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class BasicCoursePdfDetailActivity_ViewBinding implements Unbinder {
  private BasicCoursePdfViewDetailActivity target;

  private View view2131297751;

  private View view2131297748;

  @UiThread
  public BasicCoursePdfDetailActivity_ViewBinding(BasicCoursePdfViewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicCoursePdfDetailActivity_ViewBinding(final BasicCoursePdfViewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.md_tv_main_left, "field 'mainTopLeft' and method 'onViewClicked'");
    // The view found for the click binding is cast to ImageButton and stored in mainTopLeft, so a
    // layout that gives this id another widget type fails at this cast.
    target.mainTopLeft = Utils.castView(view, R.id.md_tv_main_left, "field 'mainTopLeft'", ImageButton.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.md_tv_main_title, "field 'mainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_img_right, "field 'main_img_right' and method 'onViewClicked'");
    target.main_img_right = Utils.castView(view, R.id.main_img_right, "field 'main_img_right'", ImageView.class);
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pb_progress and rl are only stored, with no listener, so unbind only nulls them.
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared so its fields can still be
    // nulled below. Because of @CallSuper, any override must call this method.
    BasicCoursePdfViewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.main_img_right = null;
    target.pb_progress = null;
    target.rl = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
  }
}
