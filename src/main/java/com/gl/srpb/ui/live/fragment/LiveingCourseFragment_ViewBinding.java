package com.gl.srpb.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

/**
 * Binds the fragment's list, as ButterKnife's generated binding would.
 */
public class LiveingCourseFragment_ViewBinding implements Unbinder {
  private LiveingCourseFragment target;

  @UiThread
  public LiveingCourseFragment_ViewBinding(LiveingCourseFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveingCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
