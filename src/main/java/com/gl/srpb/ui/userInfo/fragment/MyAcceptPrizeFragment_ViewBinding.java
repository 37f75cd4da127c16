package com.gl.srpb.ui.userInfo.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

public class MyAcceptPrizeFragment_ViewBinding implements Unbinder {
  private MyAcceptPrizeFragment target;

  @UiThread
  public MyAcceptPrizeFragment_ViewBinding(MyAcceptPrizeFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAcceptPrizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
