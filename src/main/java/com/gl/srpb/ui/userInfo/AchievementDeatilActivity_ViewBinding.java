/*
 * Wires AchievementDeatilActivity's @BindView fields through ButterKnife. The one-argument
 * constructor binds against the window's decor view, and the two-argument one looks up each id and
 * assigns it to the matching field. unbind nulls the fields and the target so that a second call
 * throws. Click listeners are not set here, because the activity sets its own in initListeners.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AchievementDeatilActivity_ViewBinding implements Unbinder {
  private AchievementDeatilActivity target;

  @UiThread
  public AchievementDeatilActivity_ViewBinding(AchievementDeatilActivity target) {
    // This constructor needs the content view set first, because the views are looked up in the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementDeatilActivity_ViewBinding(AchievementDeatilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.btnAchievement = Utils.findRequiredViewAsType(source, R.id.btn_achievement, "field 'btnAchievement'", Button.class);
    target.viewAchievement = Utils.findRequiredView(source, R.id.view_achievement, "field 'viewAchievement'");
    target.btnClassjob = Utils.findRequiredViewAsType(source, R.id.btn_classjob, "field 'btnClassjob'", Button.class);
    target.viewClassjob = Utils.findRequiredView(source, R.id.view_classjob, "field 'viewClassjob'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    target.mainTopRight = Utils.findRequiredViewAsType(source, R.id.main_top_right, "field 'mainTopRight'", TextView.class);
    target.linear_rb = Utils.findRequiredViewAsType(source, R.id.linear_rb, "field 'linear_rb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDeatilActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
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
    target.linear_rb = null;
  }
}
