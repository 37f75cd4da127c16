/*
 * Looks up the title, RecyclerView, refresh layout and empty-state layout of OrderListActivity and
 * stores them in its fields. The back button and tv_goto_shopping are sent to onViewClicked
 * through debouncing listeners. unbind nulls the fields and removes both listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.gl.srpb.ui.pay;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept because neither clickable view has an activity field; unbind uses these to remove the
   * listeners.
   */
  private View view2131297751;

  private View view2131298600;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.constraintNodate = Utils.findRequiredViewAsType(source, R.id.constraint_nodate, "field 'constraintNodate'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_shopping, "method 'onViewClicked'");
    view2131298600 = view;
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
    OrderListActivity target = this.target;
    // Bindings can be cleared only once; target becomes null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.constraintNodate = null;

    // Detaching the listeners releases the activity that the anonymous listeners capture.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131298600.setOnClickListener(null);
    view2131298600 = null;
  }
}
