/*
 * Connects ProductListActivity to its layout. It looks up the title, grid, tag strip and empty
 * placeholder by id and stores them on the activity, and it routes debounced back-button clicks to
 * onViewClicked. unbind nulls those fields and the listener, and a second call throws.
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

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View backView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // The decor view is the root, so ids anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // provide all four views plus rtv_back.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.constraint_nodate = Utils.findRequiredViewAsType(source, R.id.constraint_nodate, "field 'constraint_nodate'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_back, "method 'onViewClicked'");
    backView = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener before they reach
    // onViewClicked.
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
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerViewType = null;
    target.constraint_nodate = null;

    // Clearing the listener drops the reference it keeps to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
