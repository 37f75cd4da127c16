/*
 * Connects MyAchievementFragment to its layout: it fills imgView, linearShare and linearDownload
 * from the source view. Clicks on both buttons are sent to onViewClicked through debouncing
 * listeners. unbind reverses all of this.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAchievementFragment_ViewBinding implements Unbinder {
  private MyAchievementFragment target;

  private View linearShareView;
  private View linearDownloadView;

  @UiThread
  public MyAchievementFragment_ViewBinding(final MyAchievementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", RelativeLayout.class);
    linearShareView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap cannot start two shares or downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_download, "field 'linearDownload' and method 'onViewClicked'");
    target.linearDownload = Utils.castView(view, R.id.linear_download, "field 'linearDownload'", RelativeLayout.class);
    linearDownloadView = view;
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
    MyAchievementFragment target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.linearShare = null;
    target.linearDownload = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    linearShareView.setOnClickListener(null);
    linearShareView = null;
    linearDownloadView.setOnClickListener(null);
    linearDownloadView = null;
  }
}
