/*
 * Looks up each of MyAchievementActivity's annotated view fields by id under a root view and
 * assigns it with a type check. No click listeners are set here, since the activity registers its
 * own in initListeners. unbind nulls every field and works only once.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class MyAchievementActivity_ViewBinding implements Unbinder {
  private MyAchievementActivity target;

  @UiThread
  public MyAchievementActivity_ViewBinding(MyAchievementActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAchievementActivity_ViewBinding(MyAchievementActivity target, View source) {
    this.target = target;

    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.btnAchievement = Utils.findRequiredViewAsType(source, R.id.btn_achievement, "field 'btnAchievement'", Button.class);
    // These two fields are plain View, so they are assigned without a type cast.
    target.viewAchievement = Utils.findRequiredView(source, R.id.view_achievement, "field 'viewAchievement'");
    target.btnClassjob = Utils.findRequiredViewAsType(source, R.id.btn_classjob, "field 'btnClassjob'", Button.class);
    target.viewClassjob = Utils.findRequiredView(source, R.id.view_classjob, "field 'viewClassjob'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left_btn, "field 'mainTopLeft'", ImageButton.class);
    target.mainTopRight = Utils.findRequiredViewAsType(source, R.id.main_top_right, "field 'mainTopRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAchievementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopTitle = null;
    target.btnAchievement = null;
    target.viewAchievement = null;
    target.btnClassjob = null;
    target.viewClassjob = null;
    target.viewpager = null;
    target.mainTopLeft = null;
    target.mainTopRight = null;
  }
}
