/*
 * Binds MyExperiencesActivity's annotated view fields by resource id and wires the title bar's
 * back arrow to onViewClicked through a debouncing listener. The constructor does the binding, and
 * unbind() clears the fields and removes the listener, so a second unbind throws.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyExperiencesActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where it doubles as the guard against a second call.
     */
    private MyExperiencesActivity target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View clickableView;

    @UiThread
    public MyExperiencesActivity_ViewBinding(MyExperiencesActivity activity) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyExperiencesActivity_ViewBinding(MyExperiencesActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent from the
        // layout or the view has another type.
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
        target.img_gostudy = Utils.findRequiredViewAsType(source, R.id.img_gostudy, "field 'img_gostudy'", ImageView.class);
        target.rela_nodate = Utils.findRequiredViewAsType(source, R.id.rela_nodate, "field 'rela_nodate'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        View view;
        // The description string only appears in the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
        clickableView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // handled the previous one.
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
        MyExperiencesActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relTitle = null;
        target.mainTopTitle = null;
        target.img_gostudy = null;
        target.rela_nodate = null;
        target.refreshLayout = null;
        target.recy = null;

        // Detaches the listener so the view no longer calls back into the activity.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
