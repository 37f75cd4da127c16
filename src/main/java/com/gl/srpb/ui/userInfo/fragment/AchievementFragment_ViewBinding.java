/*
 * Binds AchievementFragment's RecyclerView and empty-state image from the inflated layout by
 * resource id, and clears them again on unbind, in the Butter Knife binder form.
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

public class AchievementFragment_ViewBinding implements Unbinder {
  private AchievementFragment target;

  @UiThread
  public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the message names
    // the field.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementFragment target = this.target;
    // Unbind works only once: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.ivBlack = null;
  }
}
