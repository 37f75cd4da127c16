/*
 * Asks the user for an activation code and returns it to a listener. The close icon dismisses and
 * calls OnLeftClicked. The activate button trims the input and refuses an empty code with a toast,
 * leaving the dialog open. Otherwise it dismisses and passes the code to OnRightClicked.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gl.srpb.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import app.mvp.BaseDialog;

public class ActivationCourseDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;
    private EditText editCode;
    private BaseDialog.DualButtonListener singleDialogClickListener;

    /**
     * The listener is kept on the instance rather than in the empty arguments Bundle, so a dialog
     * recreated from saved state calls no one; the null checks in onClick cover that.
     */
    public static ActivationCourseDialog newInstance(BaseDialog.DualButtonListener singleDialogClickListener) {
        Bundle args = new Bundle();
        ActivationCourseDialog dialog = new ActivationCourseDialog();
        dialog.singleDialogClickListener = singleDialogClickListener;
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnLeftClicked(this);
                }
                break;
            case R.id.tvActivation:
                // Trimming means input of only spaces counts as empty: "  " becomes "" and
                // triggers the toast.
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("请输入激活码");
                    // Using return rather than break skips the dismissal, so the dialog stays open
                    // for another try.
                    return;
                }
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnRightClicked(this, code);
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_activation_course, container);
        editCode = rootView.findViewById(R.id.editCode);
        // 取消
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
        // 激活按钮
        rootView.findViewById(R.id.tvActivation).setOnClickListener(this);
        return rootView;
    }
}
