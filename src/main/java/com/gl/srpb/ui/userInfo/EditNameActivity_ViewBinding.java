/*
 * Connects the edit-name activity to its layout: the constructor looks up each view by id under a
 * root view, stores three of them in fields of the activity, and attaches debouncing click
 * listeners to the confirm view and the top-left view. Both listeners forward to the same
 * onViewClicked, which must tell them apart by view id. The two clicked views are kept here so
 * that unbind can detach their listeners and drop every reference.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View viewMainTopLeft;

  private View viewTvQueren;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // With no root given, the search root is the activity window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_NameId = Utils.findRequiredViewAsType(source, R.id.et_NameId, "field 'et_NameId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tv_queren' and method 'onViewClicked'");
    target.tv_queren = Utils.castView(view, R.id.tv_queren, "field 'tv_queren'", TextView.class);
    viewTvQueren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
    viewMainTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // Clearing target marks the binding as released, so a second unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_NameId = null;
    target.tv_queren = null;
    target.mainTopTitle = null;

    viewTvQueren.setOnClickListener(null);
    viewTvQueren = null;
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
  }
}
