/*
 * Bottom-anchored dialog that either opens the url argument in another app through an ACTION_VIEW
 * intent or copies it to the clipboard. newInstance packs four strings into the arguments.
 * onCreateView reads them back and hooks four clickable views to onClick, and onActivityCreated
 * pins the window to the bottom at full width. Every path through onClick ends by dismissing the
 * dialog. The share listener callbacks only log the platform name with a result message.
 */
package com.gl.srpb.ui.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gl.srpb.R;
import com.gl.srpb.ui.share.ShareUtils;

import app.util.LogUtils;

/**
 * 底部弹出的dialog：用浏览器打开链接或复制链接
 **/
public class OpenPDFFragment extends DialogFragment implements View.OnClickListener, ShareUtils.OnShareListener {

    private View rootView;

    private String imgUrl; // 图片url
    private String url; // 跳转url
    private String title; // 分享标题
    private String text; // 分享文本

    /**
     * Values go into the arguments Bundle so they survive fragment recreation. desc is stored
     * under the key "text".
     */
    public static OpenPDFFragment newInstance(String imgUrl, String url, String title, String desc) {
        OpenPDFFragment fragment = new OpenPDFFragment();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("url", url);
        args.putString("title", title);
        args.putString("text", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        super.show(manager, tag);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These calls need the dialog that already exists when onActivityCreated runs, so they
        // cannot move to onCreate.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(false);
        setCancelable(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the panel span the
        // screen's lower edge at its content's height.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the no-title style
        // and theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dlg_priority_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_pdf_layout, container);

        rootView.findViewById(R.id.rel_browser).setOnClickListener(this);
        rootView.findViewById(R.id.rel_copy).setOnClickListener(this);
        // The element with id view dismisses like the cancel text, giving a second way to close
        // without choosing.
        rootView.findViewById(R.id.view).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        // Without arguments, meaning the fragment was not built by newInstance, all four values
        // stay null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl"); // 图片url
            url = getArguments().getString("url"); // 打开浏览器的url
            title = getArguments().getString("title"); // 分享的标题
            text = getArguments().getString("text"); // 分享的文字
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_browser:
                // Failures are caught and logged so the dialog still dismisses. Examples are a
                // null url, which Uri.parse rejects, or a URI no installed app handles.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("ddddddddd", e + "//");
                }
                getDialog().dismiss();
                break;
            case R.id.rel_copy:
                copyText(url);
                getDialog().dismiss();
                break;
            case R.id.view:
            case R.id.tv_cancle:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Puts the string on the clipboard as a plain-text clip with no label and confirms with a
     * short toast.
     */
    private void copyText(String text) {
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The three share callbacks only log the platform name with success, failure or cancel text.
     */
    @Override
    public void OnShareSuccess(String platform) {
        Log.e("result", platform + "分享成功");
    }

    @Override
    public void OnShareFail(String platform) {
        Log.e("result", platform + "分享失败");
    }

    @Override
    public void OnShareCancel(String platform) {
        Log.e("result", platform + "分享取消");
    }
}
