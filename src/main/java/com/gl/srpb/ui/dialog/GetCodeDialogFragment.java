/*
 * Shows a short-lived notice with a message and an image, then closes itself. A static factory
 * packs the message and the image resource id into the arguments bundle. onCreateView reads them
 * back, sets the message alignment once layout is known, and posts a delayed dismissal.
 * onDestroyView cancels that pending dismissal.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.srpb.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseDialog;

/**
 * Des:获取验证码dialog
 */
public class GetCodeDialogFragment extends BaseDialog {

    private TextView tvMessage;
    private ImageView ivTitle;
    private ButtonClickListener selectDialogClickListener;
    private Handler dismissHandler;

    /**
     * The image id is stored under the key "resoure", and onCreateView must read that exact key.
     * The listener is kept in a field, not in the bundle, so it is not restored if the system
     * recreates the fragment.
     */
    public static GetCodeDialogFragment newInstance(String message, int resource, ButtonClickListener selectDialogClickListener) {
        GetCodeDialogFragment getCodeDialog = new GetCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("resoure", resource);
        getCodeDialog.setArguments(bundle);
        getCodeDialog.selectDialogClickListener = selectDialogClickListener;
        return getCodeDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_get_code, container);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        ivTitle = (ImageView) rootView.findViewById(R.id.iv_title);
        if (getArguments() != null) {
            tvMessage.setText(getArguments().getString("message"));
            ivTitle.setImageResource(getArguments().getInt("resoure"));
        }
        // getLineCount only means something after layout, so the alignment waits for the first
        // global layout pass. The listener removes itself so it runs once. A one-line message is
        // centred and two or more lines are left-aligned.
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
        // The Handler binds to the thread that creates the view, the main thread here, so the
        // dismissal runs on the UI thread after 2000 ms. The state-loss variant avoids an
        // exception if state was already saved by then.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 2000);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending auto-dismiss so it cannot fire after the view is gone, for example
        // when the dialog is closed before the two seconds pass.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
