/*
 * Presents a two-button dialog and reports which button was pressed. The left button dismisses and
 * calls OnLeftClicked, and the right button dismisses and calls OnRightClicked with an empty
 * string. Both skip the callback when no listener was given. newInstance keeps the listener on the
 * instance and passes an empty arguments Bundle.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gl.srpb.R;

import app.mvp.BaseDialog;

public class CancellAccountDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;
    private BaseDialog.DualButtonListener singleDialogClickListener;
    private TextView tv_message;

    /**
     * With a null listener, both buttons still close the dialog.
     */
    public static CancellAccountDialog newInstance(BaseDialog.DualButtonListener singleDialogClickListener) {
        Bundle args = new Bundle();
        CancellAccountDialog dialog = new CancellAccountDialog();
        dialog.singleDialogClickListener = singleDialogClickListener;
        dialog.setArguments(args );
        return dialog;
    }


    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through the switch without effect.
        switch (v.getId()) {
            case R.id.tv_leftBtn:
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnLeftClicked(this);
                }
                break;
            case R.id.tv_rightBtn:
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
        rootView = inflater.inflate(R.layout.dialog_calcle_account, container);
        tv_message=rootView.findViewById(R.id.tv_message);

        rootView.findViewById(R.id.tv_leftBtn).setOnClickListener(this);
        rootView.findViewById(R.id.tv_rightBtn).setOnClickListener(this);
        return rootView;
    }
}
