/*
 * Binds MineFragment's layout to its fields and to its click handler. The constructor looks up
 * each required view in source and casts it into the matching public field on target. For every id
 * in onViewClicked's list, it also attaches a listener that forwards the click to
 * target.onViewClicked. unbind undoes all of this: it clears target's fields, detaches each
 * listener and drops its own references. A second unbind throws. unbind dereferences every saved
 * view, so it must only follow a constructor that finished.
 */
package com.gl.srpb.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;
import com.gl.srpb.widget.CircleImageView;

/**
 * Holds the binding for one MineFragment instance until unbind is called on it.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, where it doubles as the "already cleared" flag.
     */
    private MineFragment target;

    /**
     * Each of these view fields keeps one view that got a click listener, so unbind can detach
     * exactly those listeners. Some of them, such as the login, order and call entries, have no
     * field on MineFragment.
     */
    private View view7f0904d3;

    private View view7f09095a;

    private View view7f090988;

    private View view7f090950;

    private View view7f090595;

    private View view7f090593;

    private View view7f090953;

    private View view7f09094f;

    private View view7f090596;

    private View view7f0908e2;

    private View view7f090597;

    private View view7f090951;

    private View view7f090952;

    private View view7f090598;

    private View view7f090594;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup, because it only needs to live until the listener is
        // attached and the view is saved.
        View view;
        // findRequiredView fails with an exception carrying this description if the layout lacks
        // the id. The text names both the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_author, "field 'ivAuthor' and method 'onViewClicked'");
        // castView checks the found view against CircleImageView before assigning it, so a layout
        // type change fails here and not later at use.
        target.ivAuthor = Utils.castView(view, R.id.iv_author, "field 'ivAuthor'", CircleImageView.class);
        view7f0904d3 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This image is bound without a listener, so findRequiredViewAsType does the lookup and
        // cast in one step.
        target.ivBgMine = Utils.findRequiredViewAsType(source, R.id.iv_bg_mine, "field 'ivBgMine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view7f09095a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount' and method 'onViewClicked'");
        target.tvReadCount = Utils.castView(view, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        view7f090988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both login-state containers are field-only; onResume toggles them and they take no
        // clicks.
        target.llLoginend = Utils.findRequiredViewAsType(source, R.id.ll_loginend, "field 'llLoginend'", LinearLayout.class);
        target.llLogining = Utils.findRequiredViewAsType(source, R.id.ll_logining, "field 'llLogining'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_fanxian, "field 'tvMineFanxian' and method 'onViewClicked'");
        target.tvMineFanxian = Utils.castView(view, R.id.tv_mine_fanxian, "field 'tvMineFanxian'", TextView.class);
        view7f090950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_dianping, "field 'llMineDianping' and method 'onViewClicked'");
        target.llMineDianping = Utils.castView(view, R.id.ll_mine_dianping, "field 'llMineDianping'", LinearLayout.class);
        view7f090595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_alk, "field 'llMineAlk' and method 'onViewClicked'");
        target.llMineAlk = Utils.castView(view, R.id.ll_mine_alk, "field 'llMineAlk'", LinearLayout.class);
        view7f090593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only binding: the login entry has no field on MineFragment, so it is only found
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_mine_login, "method 'onViewClicked'");
        view7f090953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_daijinquan, "method 'onViewClicked'");
        view7f09094f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_orders, "method 'onViewClicked'");
        view7f090596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Also click-only; its click reaches onViewClicked like every other bound entry.
        view = Utils.findRequiredView(source, R.id.tv_change_noval, "method 'onViewClicked'");
        view7f0908e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onViewClicked'");
        view7f090597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_jifen, "method 'onViewClicked'");
        view7f090951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_jifenmap, "method 'onViewClicked'");
        view7f090952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit-job entry is bound click-only; onViewClicked decides between
        // SubmitJobActivity and the permission request.
        view = Utils.findRequiredView(source, R.id.ll_mine_submit_job, "method 'onViewClicked'");
        view7f090598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last click binding; from here every view listed in onViewClicked's annotation has a
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_mine_callus, "method 'onViewClicked'");
        view7f090594 = view;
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
        MineFragment target = this.target;
        // A repeated unbind is rejected rather than silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a failure later in this method still leaves the
        // binding marked as cleared.
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment object lives on.
        target.ivAuthor = null;
        target.ivBgMine = null;
        target.tvName = null;
        target.tvReadCount = null;
        target.llLoginend = null;
        target.llLogining = null;
        target.tvMineFanxian = null;
        target.llMineDianping = null;
        target.llMineAlk = null;

        // Each listener captures target, so detaching it removes the view's path back to the
        // fragment; the saved reference is dropped afterwards.
        view7f0904d3.setOnClickListener(null);
        view7f0904d3 = null;
        view7f09095a.setOnClickListener(null);
        view7f09095a = null;
        view7f090988.setOnClickListener(null);
        view7f090988 = null;
        view7f090950.setOnClickListener(null);
        view7f090950 = null;
        view7f090595.setOnClickListener(null);
        view7f090595 = null;
        view7f090593.setOnClickListener(null);
        view7f090593 = null;
        view7f090953.setOnClickListener(null);
        view7f090953 = null;
        view7f09094f.setOnClickListener(null);
        view7f09094f = null;
        view7f090596.setOnClickListener(null);
        view7f090596 = null;
        view7f0908e2.setOnClickListener(null);
        view7f0908e2 = null;
        view7f090597.setOnClickListener(null);
        view7f090597 = null;
        view7f090951.setOnClickListener(null);
        view7f090951 = null;
        view7f090952.setOnClickListener(null);
        view7f090952 = null;
        view7f090598.setOnClickListener(null);
        view7f090598 = null;
        view7f090594.setOnClickListener(null);
        // After this line, neither the binding nor the fragment holds any of the bound views.
        view7f090594 = null;
    }
}
