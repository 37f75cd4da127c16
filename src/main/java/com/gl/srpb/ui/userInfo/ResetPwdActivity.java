/*
 * Drives a password-reset screen: the user enters a mobile number, passes a captcha shown in a
 * WebView dialog, requests a one-time code, then submits a new password twice. bindViews registers
 * the activity on EventBus and wires text watchers that enable the code button only for a valid
 * mobile and the confirm button only when all four fields are non-blank. A captcha result arrives
 * in onDataSynEvent; when it passed, the activity sets otpPending and asks the presenter to send a
 * code. Presenter replies reach returnMsg, and a successful reset reaches modifySuccess, which
 * closes the screen after a confirmation dialog.
 */
package com.gl.srpb.ui.userInfo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.mvp.BaseDialog;
import app.shared.core.util.CaptchaBridge;
import app.util.LogUtils;
import app.util.SendCodeTimer;
import app.util.ValidateUtil;
import app.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import io.reactivex.disposables.Disposable;

public class ResetPwdActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {
    private EditText edtMobile;
    private EditText edtOTP;
    private TextView btnOTP;
    private EditText edtPwdOne;
    private EditText edtPwdTwo;
    private TextView btnConfirm;
    private ImageButton main_top_left;

    /**
     * 页面标题
     */
    private TextView main_top_title;

    /**
     * Click counter whose parity drives the eye toggle: even means the next click reveals the
     * first password, odd means it masks it. From 0, the first click reveals and makes it 1, and
     * the second masks and makes it 2.
     */
    private int count = 0;
    private ImageView enterpassword_imageview;
    private RelativeLayout enterpassword_rl;
    private ImageView iv_phone_del, iv_opt_del, iv_pwd_del, iv_pwd_del_again;
    /**
     * Replaced each time returnMsg gets code "0", and cancelled in onDestroy so the countdown
     * stops updating btnOTP once the screen is gone.
     */
    private SendCodeTimer otpCountDown;
    /**
     * True from the moment a passed captcha triggers getPhoneCode until the next returnMsg. It
     * lets a failure reply re-enable the code button only when the failed request was the code
     * request.
     */
    private boolean otpPending;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_pwd_reset;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void bindViews() {
        // Registration must come before any captcha can finish, or onDataSynEvent never receives
        // the result; onDestroy unregisters.
        EventBus.getDefault().register(this);
        findView();
    }

    private void findView() {
        main_top_left=(ImageButton) findViewById(R.id.main_top_left);
        main_top_left.setOnClickListener(view->onBackClick(view));
        main_top_title=findViewById(R.id.main_top_title);
        main_top_title.setText("忘记密码");
        edtMobile = (EditText) findViewById(R.id._edt_pwdfb_mobile);
        edtOTP = (EditText) findViewById(R.id._edt_pwdfb_otp);
        btnOTP = (TextView) findViewById(R.id._btn_pwdfb_otp);
        edtPwdOne = (EditText) findViewById(R.id._edt_pwdreset_pwd1);
        edtPwdTwo = (EditText) findViewById(R.id._edt_pwdreset_pwd2);
        btnConfirm = (TextView) findViewById(R.id._btn_pwdreset_confirm);
        enterpassword_imageview = (ImageView) findViewById(R.id.enterpassword_imageview);
        iv_phone_del = (ImageView) findViewById(R.id.iv_phone_del);
        iv_phone_del.setOnClickListener(view -> clearMobile(view));
        iv_opt_del = (ImageView) findViewById(R.id.iv_opt_del);
        iv_opt_del.setOnClickListener(view -> clearOtp(view));
        iv_pwd_del = (ImageView) findViewById(R.id.iv_pwd_del);
        iv_pwd_del.setOnClickListener(view -> clearPwdOne(view));
        iv_pwd_del_again = (ImageView) findViewById(R.id.iv_pwd_del_again);
        iv_pwd_del_again.setOnClickListener(view -> clearPwdTwo(view));

        edtMobile.setOnFocusChangeListener((v, hasFocus) -> onMobileFocusChange(v,hasFocus));
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only while the whole text is a valid mobile number
                // according to ValidateUtil. The clear icon is shown only when the trimmed text is
                // non-empty.
                if (ValidateUtil.isValidMobile(edtMobile.getText().toString())) {//切换为可点击
                    btnOTP.setEnabled(true);
                } else {
                    btnOTP.setEnabled(false);
                }

                if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    iv_phone_del.setVisibility(View.GONE);
                } else {
                    iv_phone_del.setVisibility(View.VISIBLE);
                }
            }
        });
        edtOTP.setOnFocusChangeListener((v, hasFocus) -> onOtpFocusChange(v,hasFocus));
        edtOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button needs all four fields non-blank after trimming; the two
                // password watchers below repeat the same check.
                if (!TextUtils.isEmpty(edtPwdOne.getText().toString().trim()) && !TextUtils.isEmpty(edtPwdTwo.getText().toString().trim())
                        && !TextUtils.isEmpty(edtOTP.getText().toString().trim()) && !TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        btnOTP.setOnClickListener(view -> onSendOtpClick(view));
        edtPwdOne.setOnFocusChangeListener((v, hasFocus) -> onPwdOneFocusChange(v,hasFocus));
        edtPwdOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edtPwdOne.getText().toString().trim()) && !TextUtils.isEmpty(edtPwdTwo.getText().toString().trim())
                        && !TextUtils.isEmpty(edtOTP.getText().toString().trim()) && !TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }

                if (TextUtils.isEmpty(edtPwdOne.getText().toString().trim())) {
                    iv_pwd_del.setVisibility(View.GONE);
                } else {
                    iv_pwd_del.setVisibility(View.VISIBLE);
                }
            }
        });
        enterpassword_rl = (RelativeLayout) findViewById(R.id.enterpassword_rl);
        // The eye area toggles masking on the first password field only; the second stays as the
        // layout sets it.
        enterpassword_rl.setOnClickListener(view -> togglePasswordVisibility(view));
        edtPwdTwo.setOnFocusChangeListener((v, hasFocus) -> onPwdTwoFocusChange(v,hasFocus));
        edtPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edtPwdOne.getText().toString().trim()) && !TextUtils.isEmpty(edtPwdTwo.getText().toString().trim())
                        && !TextUtils.isEmpty(edtOTP.getText().toString().trim()) && !TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }

                if (TextUtils.isEmpty(edtPwdTwo.getText().toString().trim())) {
                    iv_pwd_del_again.setVisibility(View.GONE);
                } else {
                    iv_pwd_del_again.setVisibility(View.VISIBLE);
                }
            }
        });

        btnConfirm.setOnClickListener(view -> onConfirmClick(view));
    }

    private void clearMobile(View view) {
        edtMobile.setText("");
    }

    private void onPwdTwoFocusChange(View v, boolean hasFocus) {
        ViewUtil.toggleClearIcon(edtPwdTwo,iv_pwd_del_again,hasFocus);
    }

    @Override
    public void modifySuccess() {
        // The presenter calls this after a successful reset; pressing the dialog's button runs
        // onModifySuccessConfirmed, which finishes the activity.
        SingleDialogFragment.newInstance("设置成功","确定","温馨提示", dialog -> onModifySuccessConfirmed(dialog)).show(this);
    }

    private void onModifySuccessConfirmed(BaseDialog dialog) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMessage event) {
        LogUtils.e("regest 验证码回调结果:", event + "/");
        try {
            // Only events with code 2 are handled. Their data is parsed as JSON with ret, ticket
            // and randstr; a missing key makes getInt or getString throw, which is caught below,
            // and the code button then stays disabled as onSendOtpClick left it.
            if (2 == (event.getCode())) {
                JSONObject jsondata = new JSONObject(event.getData().toString());
                int ret = jsondata.getInt("ret");
                String ticket = jsondata.getString("ticket");
                String randstr = jsondata.getString("randstr");
                if (ret == 0) {
                    // Set before the request so that returnMsg can tell this reply came from the
                    // code request.
                    otpPending = true;
                    mPresenter.getPhoneCode(edtMobile.getText().toString(), "3", ticket, randstr);

                } else {
                    // Any non-zero ret means the captcha was not passed, so the button is unlocked
                    // for another attempt.
                    btnOTP.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer exists only after a successful code reply, hence the null check.
        if (otpCountDown != null) {
            otpCountDown.cancel();
        }
    }

    private void togglePasswordVisibility(View view) {
        if (count % 2 == 0) {
            edtPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            enterpassword_imageview.setImageResource(R.mipmap.ic_login_eyeopen);
        } else {
            edtPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
            enterpassword_imageview.setImageResource(R.mipmap.ic_login_eyeclose);
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        edtPwdOne.setSelection(edtPwdOne.getText().length());
        count++;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void clearPwdOne(View v) {
        edtPwdOne.setText("");
    }

    private void onPwdOneFocusChange(View v, boolean hasFocus) {
        ViewUtil.toggleClearIcon(edtPwdOne,iv_pwd_del,hasFocus);
    }

    private void clearPwdTwo(View view) {
        edtPwdTwo.setText("");
    }

    private void clearOtp(View v) {
        edtOTP.setText("");
    }

    private void onOtpFocusChange(View v, boolean hasFocus) {
        ViewUtil.toggleClearIcon(edtOTP,iv_opt_del,hasFocus);
    }

    private void onMobileFocusChange(View v, boolean hasFocus) {
        ViewUtil.toggleClearIcon(edtMobile,iv_phone_del,hasFocus);
    }

    @Override
    public void showMsg(String errors) {

    }

    private void onSendOtpClick(View v) {
        // The empty case is tested first so that it gets its own message. A valid number disables
        // the button, so repeated taps can't open several captcha dialogs, and then opens the
        // captcha.
        if (TextUtils.isEmpty(edtMobile.getText().toString())){
            showToast("手机号不能为空");
            edtMobile.requestFocus();
        } else  if (ValidateUtil.isValidMobile(edtMobile.getText().toString())) {
            btnOTP.setEnabled(false);
            initView();
        } else {
            showToast(getResources().getString(R.string.format_error_mobile));
            edtMobile.requestFocus();
        }

    }

    private void initView() {
        Dialog dialog = new Dialog(this);
        // Cancelling the dialog (back key or touching outside) re-enables the code button; without
        // this the button would stay disabled.
        dialog.setOnCancelListener(d -> btnOTP.setEnabled(true));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_webview);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            // A transparent background with zero dim lets the full-screen dialog show only the
            // page content over an undimmed activity.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0;
        }
        WebView webView = dialog.findViewById(R.id.dialogWebView);

        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE loads the captcha page fresh each time instead of from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 验证码页面通过 jsBridge 回调，需要启用 JavaScript
        settings.setJavaScriptEnabled(true);
        // This callback only prints the result; the activity acts on the captcha only through
        // onDataSynEvent.
        CaptchaBridge captchaBridge = new CaptchaBridge(2, dialog, result ->  System.out.println("login 验证码回调结果:"+result));
        // The page's script reaches the bridge under the name "jsBridge", so this must run before
        // loadUrl.
        webView.addJavascriptInterface(captchaBridge, "jsBridge");
        webView.loadUrl("file:///android_asset/captcha.html");
        dialog.show();
    }

    /**
     * Checks run in order: mobile format, code format, password rule, then whether the two
     * passwords match. The first failure shows its message, focuses that field and stops. For
     * example, if every field is valid but the second password differs, the toast is
     * format_error_equalpwd and focus moves to the second field.
     */
    private void onConfirmClick(View v) {
        String mobile = edtMobile.getText().toString();
        String otp = edtOTP.getText().toString();
        LogUtils.e("mobile", mobile);
        // The code is masked in the log; only the mobile number is logged in clear.
        LogUtils.e("otp", "***");
        if (!ValidateUtil.isValidMobile(mobile)) {
            showToast(getResources().getString(R.string.format_error_mobile));
            edtMobile.requestFocus();
            return;
        }
        if (!ValidateUtil.isValidOtp(otp)) {
            showToast(getResources().getString(R.string.format_error_otp));
            edtOTP.requestFocus();
            return;
        }
        String pwdOne = edtPwdOne.getText().toString();
        String pwdTwo = edtPwdTwo.getText().toString();
        if (!ValidateUtil.isValidPassword(pwdOne)) {
            showToast(getResources().getString(R.string.format_error_password));
            edtPwdOne.requestFocus();
            return;
        }
        if (!pwdTwo.equals(pwdOne)) {
            showToast(getResources().getString(R.string.format_error_equalpwd));
            edtPwdTwo.requestFocus();
            return;
        }
        // Disabled before the request so a double tap can't send two resets; returnMsg re-enables
        // it on a non-"0" reply.
        btnConfirm.setEnabled(false);
        mPresenter.resetPwd(mobile, otp, pwdOne);
    }

    @Override
    public void userInfo(ResponseBody infoBean) {
    }


    @Override
    public void tpBoundSuccess(String openId) {

    }

    @Override
    public void tpUnbound() {

    }

    @Override
    public void returnMsg(String code, String msg) {
        // The flag is read and then cleared first, so every reply, success or failure, ends the
        // pending state.
        boolean wasOtpPending = otpPending;
        otpPending = false;
        if ("0".equals(code)) {
            // Runs 60000 ms with a 1000 ms tick, so the code button counts down 60 steps.
            otpCountDown = new SendCodeTimer(btnOTP, context, 60000, 1000, 0);
            otpCountDown.start();
            btnOTP.setEnabled(false);
            showToast("验证码已发送");
        }else {
            // Undoes onConfirmClick's disable. The code button is unlocked only if the failed
            // request was the code request, so a failed reset doesn't unlock it during a running
            // countdown.
            btnConfirm.setEnabled(true);
            if (wasOtpPending) {
                btnOTP.setEnabled(true);
            }
            SingleDialogFragment.newInstance(msg,"确定","温馨提示",null).show(this);
        }
    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }
}
