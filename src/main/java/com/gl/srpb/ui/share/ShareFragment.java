/*
 * Shows a full-width share dialog anchored to the bottom of the screen, with a cancel entry and
 * two WeChat targets (chat and Moments). The image URL, link, title and text given to newInstance
 * travel through the arguments bundle and are copied into fields when the view is created. A click
 * on a target checks the WeChat client, hands the stored values to ShareUtils with this fragment
 * as callback, and then dismisses the dialog. ShareUtils reports the outcome through the three
 * ShareUtils.OnShareListener methods, which log it and forward it to the listener set with
 * setOnShareListener, if any.
 */
package com.gl.srpb.ui.share;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gl.srpb.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogUtils;

public class ShareFragment extends DialogFragment implements View.OnClickListener, ShareUtils.OnShareListener {
    private View rootView;
    /**
     * These four are filled only in onCreateView, so they stay null until the view exists, and
     * each is null if newInstance got null.
     */
    private String imgUrl;
    private String url;
    private String title;
    private String text;
    /**
     * This listener is optional, and each callback checks it for null, so with none set the
     * outcome is only logged. It is a plain field and not kept in the arguments, so a recreated
     * fragment starts without it.
     */
    private OnShareListener onShareListener;

    /**
     * The values go into a Bundle rather than into fields, so onCreateView can still read them
     * after the system recreates the fragment.
     */
    public static ShareFragment newInstance(String imgUrl, String url, String title, String text) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("text", text);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    @Override
    public void OnShareSuccess(String platformName) {
        LogUtils.e("result", platformName + "分享成功");
        if (onShareListener != null) {
            onShareListener.OnShareSuccess(platformName);
        }
    }

    @Override
    public void OnShareFail(String platformName) {
        LogUtils.e("result", platformName + "分享失败");
        if (onShareListener != null) {
            onShareListener.OnShareFail(platformName);
        }
    }

    @Override
    public void OnShareCancel(String platformName) {
        LogUtils.e("result", platformName + "分享取消");
        if (onShareListener != null) {
            onShareListener.OnShareCancel(platformName);
        }
    }

    /**
     * This interface matches ShareUtils.OnShareListener method for method, so hosts listen to the
     * fragment rather than to ShareUtils.
     */
    public interface OnShareListener {
        void OnShareSuccess(String platformName);

        void OnShareFail(String platformName);

        void OnShareCancel(String platformName);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A tap outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(false);
        setCancelable(true);
        // 设置宽度为屏宽、靠近屏幕底部
        final Window window = getDialog().getWindow();
        // The window is made transparent so only the inflated layout shows, and its height wraps
        // that layout.
        window.setBackgroundDrawableResource(R.color.transparent);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dlg_priority_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_share_layout, container);
        RelativeLayout rel_wechat = (RelativeLayout) rootView.findViewById(R.id.rel_wechat);
        RelativeLayout rel_wechatmoments = (RelativeLayout) rootView.findViewById(R.id.rel_wechatmoments);
        rootView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        rel_wechat.setOnClickListener(this);
        rel_wechatmoments.setOnClickListener(this);
        // Without arguments, all four values stay null and ShareUtils leaves those fields unset.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            text = getArguments().getString("text");
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                getDialog().dismiss();
                break;
            case R.id.rel_wechat:
                // Both options check the Wechat platform's client. When it is not valid, only a
                // toast appears, nothing is shared, and the dialog stays open.
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWechat(getActivity(), imgUrl, url, title, text, this);
                    // The dialog closes right after the share starts, and the outcome still
                    // arrives here because ShareUtils holds this fragment as its listener.
                    getDialog().dismiss();
                }
                break;
            case R.id.rel_wechatmoments:
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWechatMoments(getActivity(), imgUrl, url, title, text, this);
                    getDialog().dismiss();
                }
                break;
        }
    }
}
