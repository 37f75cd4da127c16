/*
 * Attaches ShopFragment's four view fields and its onViewClicked handler to a source view, and
 * later detaches them. Utils.findRequiredView fails when an id is absent from the layout, so the
 * fragment's layout must contain all six ids. Both header containers share one handler, which
 * tells them apart by view id. DebouncingOnClickListener drops rapid repeat taps.
 */
package com.gl.srpb.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept only so that unbind can remove the click listeners it added.
   */
  private View linearRb1View;
  private View linearRb2View;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    target.tvRb1 = Utils.findRequiredViewAsType(source, R.id.tv_rb1, "field 'tvRb1'", TextView.class);
    target.viewRb1 = Utils.findRequiredView(source, R.id.view_rb1, "field 'viewRb1'");
    target.tvRb2 = Utils.findRequiredViewAsType(source, R.id.tv_rb2, "field 'tvRb2'", TextView.class);
    target.viewRb2 = Utils.findRequiredView(source, R.id.view_rb2, "field 'viewRb2'");
    View view;
    view = Utils.findRequiredView(source, R.id.linear_rb1, "method 'onViewClicked'");
    linearRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rb2, "method 'onViewClicked'");
    linearRb2View = view;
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
    ShopFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRb1 = null;
    target.viewRb1 = null;
    target.tvRb2 = null;
    target.viewRb2 = null;

    linearRb1View.setOnClickListener(null);
    linearRb1View = null;
    linearRb2View.setOnClickListener(null);
    linearRb2View = null;
  }
}
