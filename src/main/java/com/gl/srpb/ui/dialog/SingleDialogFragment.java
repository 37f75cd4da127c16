/*
 * Shows a message dialog with a title and one button. The factory puts the message, title and
 * button text into the arguments, and onCreateView fills the three views from them. It then aligns
 * the message once its line count is known and wires the button. A tap first calls the
 * ButtonClickListener, if there is one, and only then closes the dialog, which is the reverse of
 * the order used in SelectDialogFragment.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.gl.srpb.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseDialog;

/**
 * Des:单个按钮的弹框
 */
public class SingleDialogFragment extends BaseDialog {

    private TextView tvRightBtn;
    private TextView tvMessage;
    private TextView tvTitle;

    /**
     * Kept in a field, not the bundle, so after the system recreates the fragment it is null and
     * the button only closes the dialog.
     */
    private ButtonClickListener selectDialogClickListener;

    /**
     * The parameter order is message, button text, title, which differs from the order the values
     * go into the bundle; only the keys matter when they are read back.
     */
    public static SingleDialogFragment newInstance(String message, String rightBtnText, String title, ButtonClickListener selectDialogClickListener) {
        SingleDialogFragment selectDialogFragment = new SingleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("title", title);
        bundle.putString("rightBtnText", rightBtnText);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_single, container);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        tvTitle = rootView.findViewById(R.id.title);
        tvRightBtn = (TextView) rootView.findViewById(R.id.btn_sure);
        if (getArguments() != null) {
            tvRightBtn.setText(getArguments().getString("rightBtnText"));
            tvMessage.setText(getArguments().getString("message"));
            tvTitle.setText(getArguments().getString("title"));
        }
        // After the first layout pass a one-line message is centred and a multi-line one is
        // left-aligned. The listener removes itself so this happens only once.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvMessage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvMessage.getLineCount() == 1) {
                    tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    tvMessage.setGravity(Gravity.LEFT);
                }
            }
        });

        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing, then dismiss closes it
                // whether or not a listener was given.
                if (selectDialogClickListener != null) {
                    selectDialogClickListener.OnButtonClicked(SingleDialogFragment.this);
                }
                dismiss();
            }
        });

        return rootView;
    }
}
