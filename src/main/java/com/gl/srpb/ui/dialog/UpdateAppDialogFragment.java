/*
 * Builds and shows an update prompt with a message, a version label, a confirm button and an
 * optional close icon. newInstance stores msg and version in the fragment arguments, and
 * onCreateView reads them back to fill the layout, so the fragment must be created through
 * newInstance. Each button dismisses the dialog before telling the listener. show passes an
 * IllegalStateException to an optional error listener instead of letting it escape.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.srpb.R;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BaseDialog;

public class UpdateAppDialogFragment extends BaseDialog implements View.OnClickListener{

    //声明布局控件
    private View rootView;

    private ImageView iv_close;

    private TextView tv_msg;
    private TextView tv_version;
    private TextView tv_ok;

    /**
     * Read only in onCreateView, so setIsShowCloseIv must be called before the dialog's view is
     * created to have any effect.
     */
    private boolean isShowCloseIv = true;//是否显示关闭图标，默认显示

    /**
     * Held in an instance field, not in the arguments, so it is not restored with them; onClick
     * checks it for null before each call.
     */
    private BaseDialog.DualButtonListener singleDialogClickListener;

    //创建实例
    public static UpdateAppDialogFragment newInstance(String msg ,String version,BaseDialog.DualButtonListener singleDialogClickListener){
        Bundle bundle =new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("version", version);
        UpdateAppDialogFragment updateDn = new UpdateAppDialogFragment();
        updateDn.setArguments(bundle);
        updateDn.singleDialogClickListener = singleDialogClickListener;
        return updateDn;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        String msg = bundle.getString("msg" );
        String version =bundle.getString("version" );

        rootView = inflater.inflate(R.layout.dialog_update_app, container);

        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        tv_msg = (TextView) rootView.findViewById(R.id.tv_msg);
        tv_version = (TextView) rootView.findViewById(R.id.tv_version);

        tv_ok = (TextView) rootView.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        if (isShowCloseIv){
            iv_close.setVisibility(View.VISIBLE);
        }else {
            iv_close.setVisibility(View.GONE);
        }

        tv_msg.setText(msg);
        // The prefix is added here, so a version of "2.3" is shown as "v2.3".
        tv_version.setText("v"+version);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // dismissAllowingStateLoss does not throw when the activity has already saved its
                // state, and the listener runs only after the dismiss call.
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    // The close icon reports through the right-button callback with an empty
                    // string, while tv_ok below reports through the left-button callback.
                    singleDialogClickListener.OnRightClicked(this,"");
                }
                break;
            case R.id.tv_ok:
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnLeftClicked(this);
                }
                break;
            default:
                break;
        }
    }

    /** Told when showing fails, e.g. once the activity has saved its state. */
    public interface DialogErrorListener {
        void onError(Exception e);
    }

    private DialogErrorListener dialogErrorListener;

    public void setDialogErrorListener(DialogErrorListener dialogErrorListener) {
        this.dialogErrorListener = dialogErrorListener;
    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        try {
            super.show(activity, tag);
        } catch (IllegalStateException e) {
            if (dialogErrorListener != null) {
                dialogErrorListener.onError(e);
            }
        }
    }

    //是否显示关闭图标按钮
    public UpdateAppDialogFragment setIsShowCloseIv(boolean b){
        // Cancelling is turned off whatever b is, so calling this with true still makes the dialog
        // non-cancelable.
        setCanCancel(false);
        this.isShowCloseIv = b;
        return this;
    }
}
