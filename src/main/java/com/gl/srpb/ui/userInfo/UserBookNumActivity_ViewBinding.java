/*
 * Binds four views of the course grid screen to UserBookNumActivity fields, looking them up under
 * the window's decor view or a given root, and clears those fields again in unbind. No listeners
 * are wired here; the activity attaches its own.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserBookNumActivity_ViewBinding implements Unbinder {
  private UserBookNumActivity target;

  @UiThread
  public UserBookNumActivity_ViewBinding(UserBookNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBookNumActivity_ViewBinding(UserBookNumActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", GridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBookNumActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.swipeTarget = null;
    target.tvNum = null;
  }
}
