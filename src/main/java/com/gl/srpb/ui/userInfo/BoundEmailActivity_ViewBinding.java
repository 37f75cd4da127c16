/*
 * Binds BoundEmailActivity through ButterKnife: three fields are assigned, and clicks on btn_click
 * and tv_back go to onViewClicked through debouncing listeners. The clicked views are kept in
 * fields so unbind can detach their listeners and release them along with the target.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BoundEmailActivity_ViewBinding implements Unbinder {
  private BoundEmailActivity target;

  /**
   * Kept only so unbind can clear the click listener on btn_click.
   */
  private View view2131296844;

  /**
   * Kept only so unbind can clear the click listener on tv_back, which has no field in the
   * activity.
   */
  private View view2131298518;

  @UiThread
  public BoundEmailActivity_ViewBinding(BoundEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundEmailActivity_ViewBinding(final BoundEmailActivity target, View source) {
    this.target = target;

    View view;
    target.et_emit = Utils.findRequiredViewAsType(source, R.id.et_emit, "field 'et_emit'", EditText.class);
    // btn_click is bound both as a field and as a click source, so one lookup serves both uses and
    // the view is cast separately.
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'btn_click' and method 'onViewClicked'");
    target.btn_click = Utils.castView(view, R.id.btn_click, "field 'btn_click'", Button.class);
    view2131296844 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before onViewClicked is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_tongbu = Utils.findRequiredViewAsType(source, R.id.tv_tongbu, "field 'tv_tongbu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131298518 = view;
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
    BoundEmailActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_emit = null;
    target.btn_click = null;
    target.tv_tongbu = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131298518.setOnClickListener(null);
    view2131298518 = null;
  }
}
