/*
 * Lets the user replace their phone number in two steps: ask the presenter to send a one-time code
 * to the new number, then submit the number and the code. Two text watchers control the buttons:
 * the code button is enabled only while the number passes the mobile check, and submit is enabled
 * only while both fields hold non-blank text. onViewClicked checks the input again before calling
 * the presenter. The presenter answers through returnMsg, which starts a 60-second countdown when
 * the code is sent, and through modifySuccess, which stores the submitted number and closes the
 * screen.
 */
package com.gl.srpb.ui.userInfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.util.ValidateUtil;
import app.util.SpUtils;
import app.util.SendCodeTimer;
import app.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class ModifyPhoneActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {
    @BindView(R.id._edt_new_mobile)public EditText _edt_new_mobile;
    @BindView(R.id._edt_otp)public EditText _edt_otp;
    @BindView(R.id._btn_modifMob_otp)public TextView btnModifMobOtp;
    @BindView(R.id._btn_mob_modif)public TextView btnMobModif;
    @BindView(R.id.main_top_title)public TextView mainTopTitle;

    /**
     * Holds the number as it was when submit was clicked; modifySuccess stores this value rather
     * than rereading the field, so edits made after submitting do not change what gets saved.
     */
    private String userMobile;
    /**
     * Set only after a code request succeeds and null otherwise, which is why onDestroy checks it
     * before cancelling.
     */
    private SendCodeTimer otpCountDown;

    @Override
    public void bindViews() {

    }

    @Override
    public void initViews() {
        mainTopTitle.setText("修改手机号");
        // Each field restyles itself through ViewUtil whenever it gains or loses focus.
        _edt_new_mobile.setOnFocusChangeListener((v,  hasFocus) -> onNewMobileFocusChanged(v, hasFocus));
        _edt_otp.setOnFocusChangeListener((v,  hasFocus) -> onOtpFocusChanged(v, hasFocus));
    }

    @Override
    public void initListeners() {
        _edt_new_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole field on every edit. This is the only place that turns submit
                // off when the number becomes invalid, because the code-field watcher runs only
                // when the code changes.
                if (ValidateUtil.isMobile(_edt_new_mobile.getText().toString())) {
                    btnModifMobOtp.setEnabled(true);
                } else {
                    btnModifMobOtp.setEnabled(false);
                    btnMobModif.setEnabled(false);
                }
            }
        });
        _edt_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only on code-field edits and compares trimmed text, so input made only of
                // spaces counts as empty. Submit can be enabled here with a malformed number; the
                // submit click handler catches that case.
                if(TextUtils.isEmpty(_edt_new_mobile.getText().toString().trim()) || TextUtils.isEmpty(_edt_otp.getText().toString().trim())){
                    btnMobModif.setEnabled(false);
                }else{
                    btnMobModif.setEnabled(true);
                }
            }
        });
    }

    private void onNewMobileFocusChanged(View view, boolean hasFocus) {
        ViewUtil.updateFocusStyle(_edt_new_mobile, hasFocus);
    }

    private void onOtpFocusChanged(View view, boolean hasFocus) {
        ViewUtil.updateFocusStyle(_edt_otp, hasFocus);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_mob_modify;
    }

    @Override
    public void returnMsg(String ruturnCode, String ruturnMsg) {
        // Enabled first so a failed request leaves the button usable. On success it is disabled
        // again while the timer runs.
        btnModifMobOtp.setEnabled(true);
        if ("0".equals(ruturnCode)) {
            // 60000 ms in steps of 1000 ms gives 60 one-second ticks, and the button is handed to
            // the timer to update.
            otpCountDown = new SendCodeTimer(btnModifMobOtp, context, 60000L, 1000L, 0);
            otpCountDown.start();
            btnModifMobOtp.setEnabled(false);
            showToast("验证码已发送");
        } else {
            // Any code other than "0" shows the server's message in a dialog, and the button stays
            // clickable.
            SingleDialogFragment.newInstance(ruturnMsg, "确定", "温馨提示",null).show(this);
        }
    }

    @Override
    public void returnDisposable(Disposable disposable) {
        // Keeps each presenter request in the activity's disposables collection.
        disposables.add(disposable);
    }

    @Override
    public void tpBoundSuccess(String tpType) {
    }

    @Override
    public void tpUnbound() {
    }

    @Override
    public void userInfo(ResponseBody info) {
    }

    @Override
    public void modifySuccess() {
        // The number captured at submit time is saved under the "phone" key before the screen
        // closes.
        SpUtils.put(context, "phone", userMobile);
        ViewUtil.showMessage(context, "绑定成功");
        finish();
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @OnClick({R.id.main_top_left_btn,R.id._btn_modifMob_otp,R.id._btn_mob_modif})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left_btn:
                finish();
                break;
            case R.id._btn_modifMob_otp:
                // The empty case is checked before the format check, so an empty field gets its
                // own prompt instead of the invalid-number message.
                if ("".equals(_edt_new_mobile.getText().toString())||_edt_new_mobile.getText().toString()==null) {
                    showToast("请填写手机号");
                    return;
                }
                if (ValidateUtil.isMobile(_edt_new_mobile.getText().toString())) {
                    // The "4" and the two empty strings are passed to the presenter unchanged.
                    mPresenter.getPhoneCode(_edt_new_mobile.getText().toString(), "4", "", "");
                } else {
                    showToast("手机号不正确");
                }
                break;
            case R.id._btn_mob_modif:
                // Checks run in order, number first and then code; the first failure sets an error
                // on that field, moves focus to it and stops before any request.
                userMobile = _edt_new_mobile.getText().toString();
                String otp = _edt_otp.getText().toString();
                if (!ValidateUtil.isMobile(userMobile)) {
                    _edt_new_mobile.setError(getResources().getString(R.string.format_error_mobile));
                    _edt_new_mobile.requestFocus();
                    return;
                } else if (!ValidateUtil.isOtp(otp)) {
                    _edt_otp.setError(getResources().getString(R.string.format_error_otp));
                    _edt_otp.requestFocus();
                    return;
                } else {
                    mPresenter.modifyPhone(userMobile, otp);
                }
                break;
        }
    }

    @Override
    public void showMsg(String ruturnMsg) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes; nulling the field means a later check sees
        // no timer.
        if (otpCountDown != null) {
            otpCountDown.cancel();
            otpCountDown = null;
        }
        super.onDestroy();
    }
}
