/*
 * Attaches the three views of GlProtoActivity from a root view and sends clicks on the top-left
 * button to its onViewClicked. unbind then reverses all of this. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup is required, so a missing or wrongly
 * typed view throws, and the description string names the field concerned.
 */
package com.gl.srpb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class GlProtoActivity_ViewBinding implements Unbinder {
  private GlProtoActivity target;

  /**
   * The button is kept here so that unbind can remove its listener after the activity's fields
   * have been cleared.
   */
  private View mainTopLeftView;

  @UiThread
  public GlProtoActivity_ViewBinding(GlProtoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlProtoActivity_ViewBinding(final GlProtoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
    mainTopLeftView = view;
    // The debouncing listener filters out rapid repeated clicks, so quick taps call finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlProtoActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.mainTopTitle = null;
    target.webview = null;

    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
