/*
 * Connects ModifyPhoneActivity's annotated fields and click method to views found by id under a
 * root view. Each field is looked up and cast to its declared type. Both buttons and the back
 * button get debouncing click listeners that forward to onViewClicked. The three clickable views
 * are kept so unbind can detach their listeners, and unbind works only once.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View view7f09001c;

  private View view7f09001b;

  private View view7f0905d7;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches the window's decor view, so the layout must already be set; a required id that
    // cannot be found makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target._edt_new_mobile = Utils.findRequiredViewAsType(source, R.id._edt_new_mobile, "field '_edt_new_mobile'", EditText.class);
    target._edt_otp = Utils.findRequiredViewAsType(source, R.id._edt_otp, "field '_edt_otp'", EditText.class);
    // The same found view feeds both the field and the click listener, so the cast and the
    // listener apply to one instance.
    view = Utils.findRequiredView(source, R.id._btn_modifMob_otp, "field 'btnModifMobOtp' and method 'onViewClicked'");
    target.btnModifMobOtp = Utils.castView(view, R.id._btn_modifMob_otp, "field 'btnModifMobOtp'", TextView.class);
    view7f09001c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._btn_mob_modif, "field 'btnMobModif' and method 'onViewClicked'");
    target.btnMobModif = Utils.castView(view, R.id._btn_mob_modif, "field 'btnMobModif'", TextView.class);
    view7f09001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    // The back button is only wired for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.main_top_left_btn, "method 'onViewClicked'");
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
    ModifyPhoneActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._edt_new_mobile = null;
    target._edt_otp = null;
    target.btnModifMobOtp = null;
    target.btnMobModif = null;
    target.mainTopTitle = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f09001c.setOnClickListener(null);
    view7f09001c = null;
    view7f09001b.setOnClickListener(null);
    view7f09001b = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
  }
}
