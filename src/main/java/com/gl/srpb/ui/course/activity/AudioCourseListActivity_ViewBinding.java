/*
 * Connects an AudioCourseListActivity to the view with id md_tv_main_left. The constructors find
 * that view under a root view and attach a debouncing click listener that passes the clicked view
 * to the activity's onViewClicked. unbind removes the listener and clears both references, and a
 * second call throws IllegalStateException.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public final class AudioCourseListActivity_ViewBinding implements Unbinder {
  private AudioCourseListActivity target;

  private View view2131297751;

  @UiThread
  public AudioCourseListActivity_ViewBinding(AudioCourseListActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioCourseListActivity_ViewBinding(final AudioCourseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.md_tv_main_left, "method 'onViewClicked'");
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
