/*
 * Shows a picture notice on BaseDialog. newInstance puts the image address into the arguments, and
 * onCreateView loads it with Glide into iv_bg and wires two taps. Tapping the picture forwards
 * OnLeftClicked without closing. Tapping iv_close dismisses first and then forwards
 * OnRightClicked. A failed load dismisses and calls the optional ImgLoadInterface, so both
 * listeners must be attached before the view is created.
 */
package com.gl.srpb.noticeDialog;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gl.srpb.R;

import app.mvp.BaseDialog;
import app.util.LogUtils;

public class NoticeDialogFragment extends BaseDialog {
    private ImageView iv_bg, iv_close;
    private ImgLoadInterface imgLoadInterface;
    private DualButtonListener selectDialogClickListener;
    public View rootView;

    /**
     * resoure becomes the Glide load model in onCreateView. The click listener is kept in a field,
     * not in the Bundle, so only this instance carries it.
     */
    public static NoticeDialogFragment newInstance(String message, String resoure, DualButtonListener selectDialogClickListener) {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("resoure", resoure);
        fragment.setArguments(bundle);
        fragment.selectDialogClickListener = selectDialogClickListener;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_pic_notice, container);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_close = rootView.findViewById(R.id.iv_close);
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        // Glide refuses to start a load for a destroyed activity.
        if (Build.VERSION.SDK_INT >= 17) {
            if (getArguments() != null && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                String resoure = getArguments().getString("resoure");
                LogUtils.log("noticeD_0", resoure + "//");
                // dontAnimate drops the fade so the picture appears at once.
                Glide.with(activity).load(resoure).dontAnimate().listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.log("noticeD_1", e + "/" + isFirstResource);
                        dismissAllowingStateLoss();
                        if (imgLoadInterface != null) imgLoadInterface.loadError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable on iv_bg as usual.
                        return false;
                    }
                }).into(iv_bg);
            }
        } else if (getArguments() != null && activity != null && !activity.isFinishing()) {
            String resoure = getArguments().getString("resoure");
            LogUtils.log("noticeD_0", resoure + "//");
            Glide.with(activity).load(resoure).dontAnimate().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LogUtils.log("noticeD_1", e + "/" + isFirstResource);
                    dismissAllowingStateLoss();
                    if (imgLoadInterface != null) imgLoadInterface.loadError();
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(iv_bg);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before forwarding, so the dialog closes even with no listener set. The
                // empty string fills the text argument, since this dialog has no input.
                dismissAllowingStateLoss();
                if (selectDialogClickListener != null)
                    selectDialogClickListener.OnRightClicked(NoticeDialogFragment.this, "");
            }
        });


        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture tap does not dismiss; the listener decides, and NoticeDialogManager
                // leaves the dialog open when the notice has no link.
                if (selectDialogClickListener != null)
                    selectDialogClickListener.OnLeftClicked(NoticeDialogFragment.this);
            }
        });
        return rootView;
    }

    public interface ImgLoadInterface {
        void loadError();
    }

    /**
     * Returns this so it chains after newInstance. If it is unset when a load fails, the dialog
     * only logs and dismisses.
     */
    public NoticeDialogFragment setImgLoadInterface(ImgLoadInterface imgLoadInterface) {
        this.imgLoadInterface = imgLoadInterface;
        return this;
    }
}
