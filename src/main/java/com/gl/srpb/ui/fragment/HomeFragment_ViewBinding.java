/*
 * Connects HomeFragment's annotated view fields to the views in its layout and releases them
 * again. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the fragment. It also hooks the title view's clicks to onViewClicked. unbind nulls those fields
 * and removes the listener. It can run only once per binding.
 */
package com.gl.srpb.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HomeFragment的ViewBinding
 *
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can detach the click listener after target's fields are cleared.
     */
    private View tvTitleView;


    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The description string is used in the error raised when a required view is missing from
        // the layout.
        View tittleView = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(tittleView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = tittleView;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession before passing
        // one on to onViewClicked.
        tittleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgYueli = Utils.findRequiredViewAsType(source, R.id.img_yueli, "field 'imgYueli'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearTitle = null;
        target.viewLine = null;
        target.tvTitle = null;
        target.imgYueli = null;
        target.recyclerView = null;
        target.refreshLayout = null;


        // Removing the listener stops the title view from keeping a reference to the fragment.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;

    }
}
