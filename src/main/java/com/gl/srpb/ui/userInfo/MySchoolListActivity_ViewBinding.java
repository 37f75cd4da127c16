/*
 * Looks up MySchoolListActivity's title text, empty-state layout and list from a root view and
 * stores them in the activity's fields. Clicks on the back icon go to the activity's onViewClicked
 * through a debouncing listener. The one-argument constructor uses the window's decor view as the
 * root. unbind clears these references and may run only once.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class MySchoolListActivity_ViewBinding implements Unbinder {
  private MySchoolListActivity target;

  /**
   * Keeps the back icon so unbind can detach the click listener it was given.
   */
  private View view2131297751;

  @UiThread
  public MySchoolListActivity_ViewBinding(MySchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySchoolListActivity_ViewBinding(final MySchoolListActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.rela_nodate = Utils.findRequiredViewAsType(source, R.id.rela_nodate, "field 'rela_nodate'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_back_icon, "method 'onViewClicked'");
    view2131297751 = view;
    // The anonymous listener captures target, so the view holds the activity until unbind clears
    // the listener.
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
    MySchoolListActivity target = this.target;
    // target is nulled next, so a second unbind call fails here instead of dereferencing cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.rela_nodate = null;
    target.recyclerView = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
