/*
 * Binds the splash ad image and the countdown text of SplashAdActivity to its fields, and sends
 * clicks on either view to the activity's one onViewClicked handler. A constructor looks up each
 * id under a root view, casts it, stores it on the target and attaches a debouncing click
 * listener. unbind later undoes all of it and may be called only once.
 */
package com.gl.srpb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SplashAdActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call sees null and throws.
     */
    private SplashAdActivity target;

    /**
     * Kept so unbind can detach the click listener from the ad image.
     */
    private View view7f09042a;
    private View view7f090904;

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target) {
        // Uses the window's decor view as root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the layout has no such id; the quoted text names the field and method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.ib_ad, "field 'ibAd' and method 'onViewClicked'");
        target.ibAd = Utils.castView(view, R.id.ib_ad, "field 'ibAd'", ImageView.class);
        view7f09042a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_countdown_time, "field 'tvCountdownTime' and method 'onViewClicked'");
        target.tvCountdownTime = Utils.castView(view, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
        view7f090904 = view;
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
        SplashAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibAd = null;
        target.tvCountdownTime = null;

        view7f09042a.setOnClickListener(null);
        view7f09042a = null;
        view7f090904.setOnClickListener(null);
        view7f090904 = null;
    }
}
