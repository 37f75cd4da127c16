package com.gl.srpb.ui.login;

import android.widget.EditText;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.util.SendCodeTimer;
import app.util.ValidateUtil;

import okhttp3.ResponseBody;

/**
 * Binds a phone to an account that has none. LoginActivity opens it for a login whose account has no phone (extras
 * regNumber, pwd, isCC) and for the -201010 reply of a third-party login (thirdPartyId, unionId; request 100, where
 * RESULT_OK runs that login again). The phone is checked as free, gets an SMS code, and is bound with that code.
 */
public class BoundPhoneActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {
    private EditText edtPhone, edtOtp;
    private TextView btnOtp;
    private String account;
    /** Set while the phone check runs, whose reply comes to returnMsg as the code request's does. */
    private boolean checkingPhone;

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_mob_modify;
    }

    @Override
    public void getIntentDate() {
        account = getIntent().getStringExtra("regNumber");
        if (account == null) {
            account = getIntent().getStringExtra("thirdPartyId");
        }
    }

    @Override
    public void bindViews() {
        edtPhone = findViewById(R.id._edt_new_mobile);
        edtOtp = findViewById(R.id._edt_otp);
        btnOtp = findViewById(R.id._btn_modifMob_otp);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.main_top_title)).setText("绑定手机号");
    }

    @Override
    public void initListeners() {
        findViewById(R.id.main_top_left_btn).setOnClickListener(v -> finish());
        btnOtp.setOnClickListener(v -> {
            if (!ValidateUtil.isMobile(phone())) {
                showToast(getString(R.string.format_error_mobile));
                return;
            }
            checkingPhone = true;
            mPresenter.getPhoneCanUse(phone(), "4");
        });
        findViewById(R.id._btn_mob_modif).setOnClickListener(v -> {
            String otp = edtOtp.getText().toString();
            if (!ValidateUtil.isMobile(phone())) {
                showToast(getString(R.string.format_error_mobile));
            } else if (!ValidateUtil.isOtp(otp)) {
                showToast(getString(R.string.format_error_otp));
            } else {
                mPresenter.modifyPhone(account, phone(), otp, otp);
            }
        });
    }

    private String phone() {
        return edtPhone.getText().toString().trim();
    }

    @Override
    public void returnMsg(String code, String msg) {
        boolean checked = checkingPhone;
        checkingPhone = false;
        if (!"0".equals(code)) {
            SingleDialogFragment.newInstance(msg, "确定", "温馨提示", null).show(this);
        } else if (checked) {
            mPresenter.getPhoneCode(phone(), "4", "", "");
        } else {
            new SendCodeTimer(btnOtp, context, 60000L, 1000L, 0).start();
            showToast("验证码已发送");
        }
    }

    @Override
    public void modifySuccess() {
        showToast("绑定成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void userInfo(ResponseBody userInfoBeal) {
    }

    @Override
    public void tpBoundSuccess(String status) {
    }

    @Override
    public void tpUnbound() {
    }
}
