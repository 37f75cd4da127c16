/*
 * Binds UserCourseDetailActivity's sixteen view fields and routes clicks on the back button and
 * the consult text to its onViewClicked. The constructor resolves each id under the given root, or
 * under the window's decor view when only the activity is passed. unbind nulls the fields and
 * detaches both listeners, and may be called only once. The activity's network callback checks
 * tvNameCourse for null, which is how a response arriving after unbind avoids writing into cleared
 * views.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings are gone.
   */
  private UserCourseDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View mainTopLeftView;

  private View tvConsultView;

  @UiThread
  public UserCourseDetailActivity_ViewBinding(UserCourseDetailActivity target) {
    // Single-argument form, used to bind an activity to its own window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseDetailActivity_ViewBinding(final UserCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast, so the field and the listener share the same view. The description names both
    // uses in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    mainTopLeftView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled.
    // It forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain every one of these views.
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.tvNameCourse = Utils.findRequiredViewAsType(source, R.id.tv_name_course, "field 'tvNameCourse'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'tvChatNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvJobSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_job_submit_num, "field 'tvJobSubmitNum'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_test_num, "field 'tvTestNum'", TextView.class);
    target.tvCorrectNum = Utils.findRequiredViewAsType(source, R.id.tv_correct_num, "field 'tvCorrectNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onViewClicked'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCourseTest = Utils.findRequiredViewAsType(source, R.id.rl_course_test, "field 'rlCourseTest'", RelativeLayout.class);
    target.rlJobCorrect = Utils.findRequiredViewAsType(source, R.id.rl_job_correct, "field 'rlJobCorrect'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseDetailActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.title = null;
    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.tvNameCourse = null;
    target.tvCommentNum = null;
    target.tvGoodNum = null;
    target.tvChatNum = null;
    target.tvVideoNum = null;
    target.tvJobSubmitNum = null;
    target.tvTestNum = null;
    target.tvCorrectNum = null;
    target.tvShareNum = null;
    target.tvConsult = null;
    target.rlCourseTest = null;
    target.rlJobCorrect = null;
    target.rlBottom = null;

    // Removing the listeners drops their hold on the captured activity.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
  }
}
