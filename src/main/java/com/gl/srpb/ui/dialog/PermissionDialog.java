/*
 * Shows the privacy consent prompt with two buttons and three tappable document titles inside the
 * message. Each title carries a ClickableSpan that opens GlProtoActivity with a type code and a
 * local asset page, plus a color span. The text view needs LinkMovementMethod for those taps to
 * reach the spans. Button taps go to the DualButtonListener: the left button reports without
 * closing the dialog, and the right button closes it first and then reports with an empty string.
 */
package com.gl.srpb.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.GlProtoActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseDialog;

/**
 * Des:双个按钮的弹框
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_message;
    private View rootView;

    /**
     * Set only through newInstance and not saved in the bundle. After the system recreates the
     * fragment this is null, so button taps skip the callback, although the right button still
     * closes the dialog.
     */
    private DualButtonListener singleDialogClickListener;

    /**
     * Arguments are attached but hold no values; everything shown comes from the layout and the
     * fixed text built in onCreateView.
     */
    public static PermissionDialog newInstance(DualButtonListener singleDialogClickListener) {
        Bundle args = new Bundle();
        PermissionDialog fragment = new PermissionDialog();
        fragment.singleDialogClickListener = singleDialogClickListener;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button reports to the listener and leaves the dialog open, so the listener
            // decides whether to close it through the reference it receives.
            case R.id.tv_leftBtn:
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnLeftClicked(this);
                }
                break;
            case R.id.tv_rightBtn:
                // Dismissal is requested before the callback, so the listener runs with the dialog
                // already closing.
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnRightClicked(this, "");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission, container);
        tv_message = (TextView) rootView.findViewById(R.id.tv_message);
        rootView.findViewById(R.id.tv_leftBtn).setOnClickListener(this);
        rootView.findViewById(R.id.tv_rightBtn).setOnClickListener(this);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below are tied to this exact text. Any change in wording before or
        // inside the titles must move the offsets too, or the links will cover the wrong
        // characters. An offset past the end makes setSpan throw.
        spannableStringBuilder.append("感谢您下载并使用传统文化！我们非常重视您的个人信息和隐私保护。为了更好的保障您的权益，请您认真阅读《用户协议》和《隐私条款》及《儿童用户隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品和服务");
        // All three spans open the same activity; only the type extra and the asset page differ.
        ClickableSpan clickableSpanProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), GlProtoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                startActivity(intent);
            }

            // Keeps the link color that super applies but drops the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), GlProtoActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("url", "file:///android_asset/privacy_protocol.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanChild = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), GlProtoActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("url", "file:///android_asset/child_protocol.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Ranges are start-inclusive and end-exclusive: 49–55, 56–62 and 63–73 are the three titles
        // with their 《》, 6, 6 and 10 characters.
        spannableStringBuilder.setSpan(clickableSpanProtocol, 49, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(clickableSpanPrivacy, 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(clickableSpanChild, 63, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(spannableStringBuilder);

        // These color spans cover the same ranges as the clickable ones and set the titles' color
        // explicitly.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6B18")), 49, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6B18")), 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6B18")), 63, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans. The setText that
        // follows shows the text with all six spans in place.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        tv_message.setText(spannableStringBuilder);
        return rootView;
    }
}
