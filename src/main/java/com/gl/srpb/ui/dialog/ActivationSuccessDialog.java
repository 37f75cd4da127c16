/*
 * Shows a dialog with a close icon and one action button and reports which was pressed. Either
 * click first dismisses the dialog, then calls the listener if one was set. Close goes to
 * OnLeftClicked, and the action goes to OnRightClicked with an empty string, since nothing is
 * entered here. The listener is stored on the instance, not in the arguments Bundle.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gl.srpb.R;

import app.mvp.BaseDialog;

public class ActivationSuccessDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;
    private BaseDialog.DualButtonListener singleDialogClickListener;

    public static ActivationSuccessDialog newInstance(BaseDialog.DualButtonListener singleDialogClickListener) {
        Bundle args = new Bundle();
        ActivationSuccessDialog dialog = new ActivationSuccessDialog();
        dialog.singleDialogClickListener = singleDialogClickListener;
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // It shares the ivClose and tvActivation ids with ActivationCourseDialog but has no
            // input field, so no check precedes dismissal.
            case R.id.ivClose:
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnLeftClicked(this);
                }
                break;
            case R.id.tvActivation:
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
        rootView = inflater.inflate(R.layout.dialog_activation_success, container);
        // 取消
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
        // 激活按钮
        rootView.findViewById(R.id.tvActivation).setOnClickListener(this);
        return rootView;
    }
}
