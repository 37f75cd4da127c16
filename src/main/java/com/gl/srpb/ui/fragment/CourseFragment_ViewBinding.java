/*
 * Connects CourseFragment's view fields and click handler to the views in its layout. The
 * constructor looks up each view by id in source, checks its type and stores it in the fragment's
 * public field. It routes clicks on tv_jihuo, tvActivation and tvLogin to onViewClicked. unbind
 * reverses this and may run only once per binding.
 */
package com.gl.srpb.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so that unbind can remove the listeners from exactly the views it set them on.
   */
  private View tvJihuoView;
  private View tvActivationView;
  private View tvLoginView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View first because it is needed both as the field value and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_jihuo, "field 'tv_jihuo' and method 'onViewClicked'");
    target.tv_jihuo = Utils.castView(view, R.id.tv_jihuo, "field 'tv_jihuo'", TextView.class);
    tvJihuoView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivation, "field 'tvActivation' and method 'onViewClicked'");
    target.tvActivation = Utils.castView(view, R.id.tvActivation, "field 'tvActivation'", TextView.class);
    tvActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.llJihuo = Utils.findRequiredViewAsType(source, R.id.llJihuo, "field 'llJihuo'", LinearLayout.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.constraint_nodate = Utils.findRequiredViewAsType(source, R.id.constraint_nodate, "field 'constraint_nodate'", ConstraintLayout.class);
    target.constraint_nologin = Utils.findRequiredViewAsType(source, R.id.constraint_nologin, "field 'constraint_nologin'", ConstraintLayout.class);
    // tvLogin has a click binding only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_jihuo = null;
    target.tvActivation = null;
    target.edtCode = null;
    target.llJihuo = null;
    target.recyclerViewType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.constraint_nodate = null;
    target.constraint_nologin = null;

    // The listeners are cleared so the views no longer hold the anonymous classes that reference
    // the fragment.
    tvJihuoView.setOnClickListener(null);
    tvJihuoView = null;
    tvActivationView.setOnClickListener(null);
    tvActivationView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
