/*
 * Connects ModifyPasswordActivity's annotated fields and click method to the views under a root
 * view. The activity constructor uses the window's decor view as that root. unbind clears the
 * fields and detaches both click listeners, and it may run only once.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view7f090020;

  private View view7f0905d7;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the whole window content as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // With ButterKnife's Utils, a missing view or one of the wrong type raises an exception naming
    // the field, so the layout must contain all these ids.
    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id._edt_pwdfb_old, "field 'edtOldPwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id._edt_pwdfb_new, "field 'edtNewPwd'", EditText.class);
    target.edtRetypePwd = Utils.findRequiredViewAsType(source, R.id._edt_pwdfb_new_retype, "field 'edtRetypePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id._btn_pwdfb_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id._btn_pwdfb_submit, "field 'btnSubmit'", Button.class);
    // The submit and back views are kept so that unbind can remove their listeners.
    view7f090020 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and both views go to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtRetypePwd = null;
    target.btnSubmit = null;
    target.mainTopTitle = null;

    view7f090020.setOnClickListener(null);
    view7f090020 = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
  }
}
