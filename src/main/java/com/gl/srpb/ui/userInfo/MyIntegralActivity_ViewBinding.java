/*
 * Binds MyIntegralActivity's title bar and list views by resource id and wires the back button to
 * onViewClicked through a debouncing listener. unbind() clears the four fields and detaches the
 * listener, and a second unbind throws.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    private View clickableView;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and used both as the mainTopLeft field and as the
        // click target.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageButton.class);
        clickableView = view;
        // Repeat clicks that arrive before the previous one is handled are dropped before reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTopLeft = null;
        target.mainTopTitle = null;
        target.refreshLayout = null;
        target.recy = null;


        // Removing the listener stops the button from reaching the activity after unbinding.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
