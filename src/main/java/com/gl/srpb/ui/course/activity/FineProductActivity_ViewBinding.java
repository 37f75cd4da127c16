/*
 * Connects FineProductActivity to its layout. It looks up each view field by id under a root view,
 * stores it on the activity, and sends back-button clicks to the activity's onViewClicked. unbind
 * clears those fields and the click listener, and may be called once for each binding.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class FineProductActivity_ViewBinding implements Unbinder {
  private FineProductActivity target;

  private View backView;

  @UiThread
  public FineProductActivity_ViewBinding(FineProductActivity target) {
    // With no root given, the window's decor view is used, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FineProductActivity_ViewBinding(final FineProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so the layout must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.constraint_nodate = Utils.findRequiredViewAsType(source, R.id.constraint_nodate, "field 'constraint_nodate'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // back calls finish only once.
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
    FineProductActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerViewType = null;
    target.recyclerViewLeft = null;
    target.constraint_nodate = null;

    // Removing the listener drops the anonymous class's hold on the activity, so a detached view
    // no longer keeps it reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
