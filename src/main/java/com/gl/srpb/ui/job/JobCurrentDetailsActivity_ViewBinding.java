/*
 * Connects JobCurrentDetailsActivity's view fields to views found under a root view and routes
 * clicks on six of them to the activity's onViewClicked. The constructor looks up each id with
 * Utils, casts the view to the field's type and assigns it straight into the activity; a missing
 * required view makes the lookup fail with the quoted field description. Each clickable view is
 * also kept in a field of its own so unbind can later detach its listener. unbind must be called
 * at most once: it nulls every assigned field and click listener, and a second call throws.
 */
package com.gl.srpb.ui.job;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.gl.srpb.widget.CircleImageView;
import com.gl.srpb.widget.MListView;
import com.willy.ratingbar.ScaleRatingBar;

public class JobCurrentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; cleared first in unbind so that a repeat call can be detected.
   */
  private JobCurrentDetailsActivity target;

  /**
   * Holds the main_top_left view so unbind can remove its click listener.
   */
  private View view7f0905d7;

  /**
   * Holds the main_top_right view, kept only so unbind can clear its listener.
   */
  private View view7f0905da;

  /**
   * Holds the img_change_left view for the listener removal in unbind.
   */
  private View view7f090449;

  /**
   * Holds the img_change_right view for the listener removal in unbind.
   */
  private View view7f09044a;

  /**
   * Holds the tv_look_postil view for the listener removal in unbind.
   */
  private View view7f09094c;

  /**
   * Holds the tv_sel_correctlist view for the listener removal in unbind.
   */
  private View view7f0909a4;

  /**
   * Binds against the window's decor view, so lookups succeed only once the layout has been placed
   * in the window.
   */
  @UiThread
  public JobCurrentDetailsActivity_ViewBinding(JobCurrentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup against source; any missing required id throws, so the layout must hold
   * each id listed here.
   */
  @UiThread
  public JobCurrentDetailsActivity_ViewBinding(final JobCurrentDetailsActivity target,
      View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.lineAllSec = Utils.findRequiredViewAsType(source, R.id.line_all_sec, "field 'lineAllSec'", LinearLayout.class);
    // Uses the untyped lookup because the plain view is needed both for the cast and for storing
    // in view7f0905d7.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    view7f0905d7 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then passes the clicked view to onViewClicked, the one handler shared by all
    // six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    // The right-hand top view is bound as a TextView, unlike the ImageButton on the left.
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'main_top_right' and method 'onViewClicked'");
    target.main_top_right = Utils.castView(view, R.id.main_top_right, "field 'main_top_right'", TextView.class);
    view7f0905da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvJobTime = Utils.findRequiredViewAsType(source, R.id.tv_job_time, "field 'tvJobTime'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserClass = Utils.findRequiredViewAsType(source, R.id.tv_user_class, "field 'tvUserClass'", TextView.class);
    target.tvJobScore = Utils.findRequiredViewAsType(source, R.id.tv_job_score, "field 'tvJobScore'", TextView.class);
    target.rdFlowerScore = Utils.findRequiredViewAsType(source, R.id.rd_flower_score, "field 'rdFlowerScore'", ScaleRatingBar.class);
    target.tvCommentTxt = Utils.findRequiredViewAsType(source, R.id.tv_comment_txt, "field 'tvCommentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_change_left, "field 'imgChangeLeft' and method 'onViewClicked'");
    target.imgChangeLeft = Utils.castView(view, R.id.img_change_left, "field 'imgChangeLeft'", ImageView.class);
    view7f090449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgJobShow = Utils.findRequiredViewAsType(source, R.id.img_job_show, "field 'imgJobShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_change_right, "field 'imgChangeRight' and method 'onViewClicked'");
    target.imgChangeRight = Utils.castView(view, R.id.img_change_right, "field 'imgChangeRight'", ImageView.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flOut = Utils.findRequiredViewAsType(source, R.id.fl_out, "field 'flOut'", FrameLayout.class);
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", MListView.class);
    target.pbJobImg = Utils.findRequiredViewAsType(source, R.id.pb_job_img, "field 'pbJobImg'", ProgressBar.class);
    target.relCommentTitle = Utils.findRequiredViewAsType(source, R.id.rel_comment_title, "field 'relCommentTitle'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_postil, "field 'tvLookPostil' and method 'onViewClicked'");
    target.tvLookPostil = Utils.castView(view, R.id.tv_look_postil, "field 'tvLookPostil'", TextView.class);
    view7f09094c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_img_job_title = Utils.findRequiredViewAsType(source, R.id.tv_img_job_title, "field 'tv_img_job_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_correctlist, "field 'tvSelCorrectlist' and method 'onViewClicked'");
    target.tvSelCorrectlist = Utils.castView(view, R.id.tv_sel_correctlist, "field 'tvSelCorrectlist'", TextView.class);
    view7f0909a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFlower = Utils.findRequiredViewAsType(source, R.id.linear_flower, "field 'linearFlower'", LinearLayout.class);
    // These two are bound as plain View with no cast, so any view type under those ids is
    // accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewZhanwei = Utils.findRequiredView(source, R.id.view_zhanwei, "field 'viewZhanwei'");
    target.linearGrade = Utils.findRequiredViewAsType(source, R.id.linear_grade, "field 'linearGrade'", LinearLayout.class);
    target.linearScore = Utils.findRequiredViewAsType(source, R.id.linear_score, "field 'linearScore'", LinearLayout.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    target.listVoice = Utils.findRequiredViewAsType(source, R.id.list_voice, "field 'listVoice'", MListView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of the method keep using the
    // activity while the binding already reads as cleared.
    JobCurrentDetailsActivity target = this.target;
    // A second unbind throws here instead of reaching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so after unbind the activity no longer points to
    // these views and reading any of them gives null.
    target.linearAll = null;
    target.lineAllSec = null;
    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.main_top_right = null;
    target.tvJobName = null;
    target.tvJobTime = null;
    target.imgUser = null;
    target.tvUserName = null;
    target.tvUserClass = null;
    target.tvJobScore = null;
    target.rdFlowerScore = null;
    target.tvCommentTxt = null;
    target.imgChangeLeft = null;
    target.imgJobShow = null;
    target.imgChangeRight = null;
    target.flOut = null;
    target.listComment = null;
    target.pbJobImg = null;
    target.relCommentTitle = null;
    target.scrollView = null;
    target.tvLookPostil = null;
    target.tv_img_job_title = null;
    target.tvSelCorrectlist = null;
    target.linearFlower = null;
    target.viewLine1 = null;
    target.viewZhanwei = null;
    target.linearGrade = null;
    target.linearScore = null;
    target.linearComment = null;
    target.listVoice = null;
    target.tvImgNum = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer reach the activity through it; the view fields are then nulled as well.
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
    view7f090449.setOnClickListener(null);
    view7f090449 = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f09094c.setOnClickListener(null);
    view7f09094c = null;
    view7f0909a4.setOnClickListener(null);
    view7f0909a4 = null;
  }
}
