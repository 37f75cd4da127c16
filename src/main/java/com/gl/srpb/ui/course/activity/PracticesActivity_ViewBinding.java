/*
 * Binds only the back button of PracticesActivity: the click goes through a debouncing listener to
 * the activity's onViewClicked. There are no view fields to assign, so unbind only clears target
 * and removes the back button's listener.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public final class PracticesActivity_ViewBinding implements Unbinder {
  private PracticesActivity target;

  private View backView;

  @UiThread
  public PracticesActivity_ViewBinding(PracticesActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticesActivity_ViewBinding(final PracticesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rtv_back view.
    view = Utils.findRequiredView(source, R.id.rtv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null target check makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
