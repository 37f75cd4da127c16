/*
 * Binds ClassJobFragment's RecyclerView and empty-state image from the inflated layout, and clears
 * them on unbind, in the Butter Knife binder form.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class ClassJobFragment_ViewBinding implements Unbinder {
  private ClassJobFragment target;

  @UiThread
  public ClassJobFragment_ViewBinding(ClassJobFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type; the message names the field.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassJobFragment target = this.target;
    // Unbind is one-shot: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.ivBlack = null;
  }
}
