/*
 * Looks up three views of UserProfileLineActivity by resource id and writes them into the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches whatever view it is given.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserProfileLineActivity_ViewBinding implements Unbinder {
    private UserProfileLineActivity target;

    @UiThread
    public UserProfileLineActivity_ViewBinding(UserProfileLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileLineActivity_ViewBinding(UserProfileLineActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileLineActivity target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.rlTop = null;
    }
}
