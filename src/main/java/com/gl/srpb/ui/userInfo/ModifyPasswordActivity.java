/*
 * Change-password screen. The submit click runs local checks in a fixed order, stops at the first
 * failure, then disables the button and sends the request through the presenter with a signature
 * built over the parameters. The presenter reports back through returnMsg, which re-enables the
 * button and shows the message, or through modifySuccess, whose dialog closes the screen when
 * confirmed. ModifyPasswordActivity_ViewBinding fills the annotated fields and routes clicks on
 * the back and submit views to onViewClicked.
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.mvp.BaseDialog;
import app.util.DigestUtils;
import app.util.SpUtils;
import app.util.ValidateUtil;
import app.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class ModifyPasswordActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {

    @BindView(R.id._edt_pwdfb_old)
    public EditText edtOldPwd;
    @BindView(R.id._edt_pwdfb_new)
    public EditText edtNewPwd;
    @BindView(R.id._edt_pwdfb_new_retype)
    public EditText edtRetypePwd;
    @BindView(R.id._btn_pwdfb_submit)
    public Button btnSubmit;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;

    private String oldPwd;
    private String newPwd;
    private String retypePwd;
    /**
     * Registration number from the "KEY_REG_NUMBER" preference; it is sent as memberId and is also
     * the first argument to modifyPwd.
     */
    private String number;

    @Override
    public void tpBoundSuccess(String strMobile) {

    }

    @Override
    public void tpUnbound() {

    }

    @Override
    public void returnMsg(String code, String desc) {
        // Re-enables the button that putDataToService disabled, whatever the reply was, so the
        // user can try again.
        btnSubmit.setEnabled(true);
        SingleDialogFragment.newInstance(desc, "确定", "温馨提示",null).show(this);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void userInfo(ResponseBody userInfoBean) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_pwd_fb;
    }

    @Override
    public void bindViews() {
        number = SpUtils.getString(context, "KEY_REG_NUMBER");
        mainTopTitle.setText("修改密码");
        // Each field passes its focus changes to ViewUtil.onFocusChanged for that same field.
        edtOldPwd.setOnFocusChangeListener((v,hasFocus)-> onOldPwdFocusChanged(v,hasFocus));
        edtNewPwd.setOnFocusChangeListener((v,hasFocus)-> onNewPwdFocusChanged(v,hasFocus));
        edtRetypePwd.setOnFocusChangeListener((v,hasFocus)-> onRetypePwdFocusChanged(v,hasFocus));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void modifySuccess() {
        SingleDialogFragment.newInstance("设置成功", "确定", "温馨提示", dialog -> onDialogConfirmed(dialog)).show(this);
    }

    @OnClick({R.id.main_top_left, R.id._btn_pwdfb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id._btn_pwdfb_submit:
                oldPwd = edtOldPwd.getText().toString();
                newPwd = edtNewPwd.getText().toString();
                retypePwd = edtRetypePwd.getText().toString();

                // This comparison comes before the format checks, so identical old and new entries
                // are reported on the new field even if both are malformed. Both new-password
                // fields are then cleared.
                if (oldPwd.equals(newPwd)){
                    edtNewPwd.setError("新旧密码不能一致呦");
                    edtNewPwd.setText("");
                    edtRetypePwd.setText("");
                    edtNewPwd.requestFocus();
                    return;
                }

                // Each check sets an error on its own field, focuses that field and returns, so
                // only the first failing check is shown.
                if (!ValidateUtil.isValidPassword(oldPwd)) {
                    edtOldPwd.setError(getResources().getString(R.string.format_error_password));
                    edtOldPwd.requestFocus();
                    return;
                }

                if (!ValidateUtil.isValidPassword(newPwd)) {
                    edtNewPwd.setError(getResources().getString(R.string.format_error_password));
                    edtNewPwd.requestFocus();
                    return;
                }

                if (!ValidateUtil.isValidPassword(retypePwd)) {
                    edtRetypePwd.setError(getResources().getString(R.string.format_error_password));
                    edtRetypePwd.requestFocus();
                    return;
                }

                // The two new entries are compared only after all three fields have passed the
                // format check.
                if (!newPwd.equals(retypePwd)) {
                    edtRetypePwd.setError(getResources().getString(R.string.format_error_equalpwd));
                    edtRetypePwd.requestFocus();
                    return;
                }

                putDataToService();
                break;
        }
    }

    private void onOldPwdFocusChanged(View v, boolean hasFocus) {
        ViewUtil.onFocusChanged(edtOldPwd, hasFocus);
    }

    private void onNewPwdFocusChanged(View v, boolean hasFocus) {
        ViewUtil.onFocusChanged(edtNewPwd, hasFocus);
    }

    private void onRetypePwdFocusChanged(View v, boolean hasFocus) {
        ViewUtil.onFocusChanged(edtRetypePwd, hasFocus);
    }

    private void onDialogConfirmed(BaseDialog dialog) {
        finish();
    }


    private void putDataToService() {
        // Disabling the button blocks duplicate submits until returnMsg re-enables it.
        btnSubmit.setEnabled(false);
        // LinkedHashMap keeps the insertion order memberId, oldPwd, newPwd, version while
        // DigestUtils.sign iterates over it. "version" enters only the signature and is not a
        // separate argument to modifyPwd.
        HashMap<String, Object> params = new LinkedHashMap<>();
        params.put("memberId", number);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        params.put("version", "1.1");
        mPresenter.modifyPwd(number, oldPwd, newPwd, DigestUtils.sign(params));
    }

}
