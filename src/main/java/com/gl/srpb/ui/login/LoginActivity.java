/*
 * Runs the login screen with three ways in: account and password, phone number with an SMS code,
 * and WeChat authorization. Each network call goes through LoginPresenter, whose results come back
 * through the LoginView callbacks loginData, returnMsg and showMsg. A successful login ends in
 * handleNext, which saves the session and closes the screen. The SMS path has a fixed order: the
 * code button opens a captcha page, the page's result arrives by EventBus in onDataSynEvent, and
 * that event requests the code. The isFast flag and the share marker are shared state that decides
 * how the clicks, text watchers and activity results behave.
 */
package com.gl.srpb.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.GlProtoActivity;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.bean.LoginBean;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.ResetPwdActivity;

import app.mvp.BaseDialog;

import app.util.Base64Utils;
import app.util.BitmapUtils;
import app.util.DeviceUtils;
import app.util.DialogUtils;
import app.util.JsBridge;
import app.util.LogUtils;
import app.util.SendCodeTimer;
import app.util.SessionHelper;
import app.util.SpUtils;
import app.util.SpanTextUtils;
import app.util.StatusBarUtils;
import app.util.ValidateUtil;
import app.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements LoginView {
    private static final String tag = "LoginActivity";
    @BindView(R.id._edt_login_num)
    public EditText edtNum;
    @BindView(R.id._edt_login_pwd)
    public EditText edtPwd;
    private RadioGroup radioGroup;
    private RadioButton rb_normal_login;
    private RadioButton rb_fast_login;
    private TextView btn_getsms;
    private ImageView iv_pwd_show;
    /**
     * Set only by setNomalLoginUi. True selects the SMS-code flow, which changes validation in
     * onLoginClicked, icon visibility in the password watcher and whether the code button can be
     * enabled.
     */
    private boolean isFast = false;
    private ImageView iv_phone_del;
    private ImageView iv_pwd_del;
    private ImageView iv_bg_mine1;
    private ImageView iv_bg_mine2;
    private TextView tvPrivatyProtocol;
    private TextView tvUserProtocol;
    private TextView tvChildProtocol;
    private TextView btnLogin;
    private CheckBox chbAgree;
    private LoginPresenter loginPresenter;
    private TextView txvReg;
    private TextView txvFBPwd;
    /**
     * Stays null until a code has been sent successfully, so every cancel checks for null first.
     */
    private SendCodeTimer otpCountDown;
    /**
     * Captures the phone number when a code login is submitted; loginFastForServiceTwo sends this
     * value rather than reading the field again.
     */
    private String phoneFast;
    /**
     * Holds the last non-null login response; handleNext reads it, so it must be assigned before
     * handleNext runs.
     */
    private LoginBean respBean;
    /**
     * These profile fields are filled from the WeChat user-info callback and kept, so
     * newThircLogin can send them again after phone binding.
     */
    private int useSex = 0;
    private String useId;
    private String useName;
    private String useHeadPic;
    private String unionid;
    /**
     * Set to "100" when a WeChat login starts and never cleared afterwards; onActivityResult and
     * returnMsg compare against it to treat a reply as part of the WeChat flow.
     */
    private String share;
    /**
     * Click counter for the show-password icon: an even value makes the next click reveal the
     * text, an odd value hides it again.
     */
    private int count = 0;
    private String deviceId;
    // Login type 0: account login 1: phone login
    private int loginType = 0;
    // true: finish the other activities of the task (see getActivityTaskList)
    private boolean singleDevice = false;
    private String data;

    private void onBackClicked(View view) {
        finish(); // 返回
    }

    /**
     * Clearing the field here keeps a typed password from carrying over as a code, or a code as a
     * password. The empty text also re-runs the password watcher, which disables the login button.
     */
    private void onLoginTypeChanged(RadioGroup group, int checkedId) {
        edtPwd.clearFocus();
        edtPwd.setText("");
        switch (checkedId) {
            case R.id.rb_normal_login:
                setNomalLoginUi(0);//普通 登录
                break;
            case R.id.rb_fast_login:
                setNomalLoginUi(1);//快速登录
                break;

        }
    }

    /**
     * 检查只能有开始页面与首页两个交activity在 task 中 activity 任务积压处理
     */
    private void getActivityTaskList() {
        // Finishes every stacked activity except those whose simple class name is SplashActivity,
        // MainUI or LoginActivity. Matching is by simple name only, so any class with one of those
        // names is kept.
        if (Applications.activityStack != null && Applications.activityStack.size() > 0) {
            for (Activity activity : Applications.activityStack) {
                if ("SplashActivity".equals(activity.getClass().getSimpleName())) {
                    continue;
                } else if ("MainUI".equals(activity.getClass().getSimpleName())) {
                    continue;
                } else if (!"LoginActivity".equals(activity.getClass().getSimpleName())) {
                    activity.finish();
                }
            }
        }
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        ViewUtil.updateClearIcon(edtNum, iv_phone_del, hasFocus);
    }

    /**
     * 初始化图形验证码
     */
    private void initView() {
        // Each call builds a new full-screen dialog around a local captcha page and hands the
        // dialog to the JsBridge; no field keeps a reference to it.
        final Dialog dialogCustom = new Dialog(this);
        dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustom.setContentView(R.layout.dialog_webview);

        Window window = dialogCustom.getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With a transparent background and no dimming, only the page's own content covers the
            // login screen.
            window.getAttributes().dimAmount = 0.0f;
        }

        final WebView dialogWebView = (WebView) dialogCustom.findViewById(R.id.dialogWebView);
        dialogWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = dialogWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Skipping the cache makes the captcha page load fresh every time the dialog opens.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the page script and for the interface added below.
        webSettings.setJavaScriptEnabled(true);
        // 验证结果通过 onDataSynEvent 回调
        JsBridge jsBridge = new JsBridge(0, dialogCustom, result -> {});
        // The page script must use the global name "jsBridge" to reach this object.
        dialogWebView.addJavascriptInterface(jsBridge, "jsBridge");
        dialogWebView.loadUrl("file:///android_asset/captcha.html");

        dialogCustom.show();
    }


    private void onPwdFocusChanged(View v, boolean hasFocus) {
        ViewUtil.updateClearIcon(edtPwd, iv_pwd_del, hasFocus);
    }

    /**
     * 验证码获取
     *
     * @param phone
     */
    private void loginFastForServiceOne(String phone, String ticket, String randstr) {
        // Sends the phone number with the ticket and randstr that the captcha returned;
        // returnMsg(String, String) then starts or skips the countdown.
        loginPresenter.getPhoneCode(phone, "2", ticket, randstr);
    }

    private void loginFastForServiceTwo(String otp) {
        // Pairs the code with phoneFast, the number saved when login was pressed, not with
        // whatever the field holds now.
        loginPresenter.npLogin(phoneFast, otp);
    }

    /**
     * 普通登录开始登录
     *
     * @param phone
     * @param pwd
     */
    private void loginNormalForService(String phone, String pwd) {
        loginPresenter.login(phone, pwd);
    }

    private void onAgreeChecked(CompoundButton buttonView, boolean isChecked) {
        LogUtils.debug("ddddddddd", isChecked + "///");
        // The checked state also gates all three login paths, each of which checks it before
        // calling the presenter.
        if (isChecked) {
            chbAgree.setBackgroundResource(R.mipmap.icon_agreement_select);
        } else {
            chbAgree.setBackgroundResource(R.mipmap.icon_agreement_nomal);
        }
    }

    /**
     * 第三方（微信）登录后的校验
     *
     * @param area
     * @param city
     * @param state
     */
    private void newThircLogin(String area, String city, String state) {
        // Does nothing when the nickname is empty. The nickname is Base64-encoded, and the avatar
        // URL is Base64-encoded then URL-encoded when present; otherwise it is passed through
        // string concatenation.
        if(!TextUtils.isEmpty(useName)) {
            if(!TextUtils.isEmpty(useHeadPic))
                loginPresenter.tpCheckWechat(useId, unionid, Base64Utils.encode(useName.getBytes()), URLEncoder.encode(Base64Utils.encode(useHeadPic.getBytes())),
                        useSex, area, state, city, "1", "110", "100",
                        deviceId, Applications.eyeMode);
            else
                loginPresenter.tpCheckWechat(useId, unionid, Base64Utils.encode(useName.getBytes()), (useHeadPic + ""), useSex, area, state, city,
                        "1", "110", "100", deviceId, Applications.eyeMode);
        }
    }

    private void onLoginClicked(View view) {
        String phone = edtNum.getText().toString();
        String pwd = edtPwd.getText().toString();
        // The account is saved before any validation, so even a rejected attempt prefills the
        // field on the next start through initViews.
        SpUtils.put(context, "userId", phone);
        if (!isFast) {
            // Only account mode saves the password, also before validation; initViews puts it back
            // into the field.
            SpUtils.put(context, "password", pwd);

            // Checks run in a fixed order: password format first, then agreement. The first
            // failure shows a toast and returns without calling the presenter.
            if (!ValidateUtil.isPasswordValid(pwd)) {
                showToast(getResources().getString(R.string.format_error_password));
                edtPwd.requestFocus();
                return;
            }

            if (!chbAgree.isChecked()) {
                hideSoftInput();
                showToast(getResources().getString(R.string.format_error_agree_protocol));
                return;
            }

            loginNormalForService(phone, pwd);
        } else {
            hideSoftInput();
            phoneFast = phone;
            // Rejects only when isOtpValid fails and the length is not 7; for example, any
            // 7-character input gets past this check whatever isOtpValid says.
            if (!ValidateUtil.isOtpValid(pwd) && pwd.length() != 7) {
                showToast(getResources().getString(R.string.format_error_otp));
                edtPwd.requestFocus();
                return;
            }
            if (!chbAgree.isChecked()) {
                showToast(getResources().getString(R.string.format_error_agree_protocol));
                return;
            }

            // 验证码登录
            btnLogin.setEnabled(false);
            // The button stays disabled until showMsg, or returnMsg with code 201002, enables it
            // again.
            loginFastForServiceTwo(pwd);
        }
    }

    /**
     * 手机登录模式,0:普通 1：快速登录
     */
    private void setNomalLoginUi(int flag) {
        // Flag 0 selects account mode; any other value selects code mode.
        if (flag == 0) {
            isFast = false;
            edtPwd.setHint("请输入密码");
            edtNum.setHint("请输入学习账号");
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//输入类型为文本密码
            rb_normal_login.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rb_fast_login.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            txvFBPwd.setVisibility(View.VISIBLE);
            btn_getsms.setVisibility(View.GONE);
            iv_pwd_show.setVisibility(View.VISIBLE);
            // Cancels a running countdown and puts back the button's default text, so the code
            // button starts fresh when code mode is chosen again.
            if (otpCountDown != null) {
                otpCountDown.cancel();
                btn_getsms.setText(context.getResources().getString(R.string.str_btn_getOtp));
            }

        } else {
            isFast = true;
            edtPwd.setHint("请输入验证码");
            edtNum.setHint("请输入手机号");
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT);//输入类型为文本
            edtPwd.setInputType(InputType.TYPE_CLASS_NUMBER);// 输入类型为数字
            rb_normal_login.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rb_fast_login.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            txvFBPwd.setVisibility(View.GONE);
            btn_getsms.setVisibility(View.VISIBLE);
            iv_pwd_show.setVisibility(View.GONE);

            // Uses the same rule as the phone-number watcher: the code button is enabled only when
            // the current number passes isPhoneValid.
            if (ValidateUtil.isPhoneValid(edtNum.getText().toString())) {
                btn_getsms.setEnabled(true);

            } else
                btn_getsms.setEnabled(false);

        }

    }

    @Override
    public void bindViews() {
        // Registering here, paired with the unregister in onDestroy, is what lets onDataSynEvent
        // receive captcha results.
        EventBus.getDefault().register(this);
        tvPrivatyProtocol = (TextView) findViewById(R.id.tvPrivatyProtocol);
        iv_bg_mine1 = (ImageView) findViewById(R.id.iv_bg_mine1);
        iv_bg_mine2 = (ImageView) findViewById(R.id.iv_bg_mine2);
        iv_phone_del = findViewById(R.id.iv_phone_del);
        // The clear, show-password, code and WeChat views send their clicks to onClick(View), with
        // this activity as the listener.
        iv_phone_del.setOnClickListener(this);

        iv_pwd_del = findViewById(R.id.iv_pwd_del);
        iv_pwd_del.setOnClickListener(this);
        iv_pwd_show = findViewById(R.id.iv_pwd_show);
        iv_pwd_show.setOnClickListener(this);

        btn_getsms = findViewById(R.id.btn_getsms);
        // The code button stays hidden until setNomalLoginUi switches to code mode.
        btn_getsms.setVisibility(View.GONE);
        btn_getsms.setOnClickListener(this);

        radioGroup = findViewById(R.id.radioGroup);
        rb_normal_login = findViewById(R.id.rb_normal_login);
        rb_fast_login = findViewById(R.id.rb_fast_login);
        findViewById(R.id.wechat).setOnClickListener(this);

        btnLogin = findViewById(R.id._btn_login_login);
        chbAgree = findViewById(R.id.login_check);
        txvReg = findViewById(R.id._txv_login_reg);
        txvFBPwd = findViewById(R.id._txv_login_fbpwd);
        tvUserProtocol = findViewById(R.id.tv_user_protocol);
        tvChildProtocol = findViewById(R.id.tvChildProtocol);
        // Builds the agreement line from a plain prefix, a highlighted title in the main color and
        // a plain suffix.
        SpannableStringBuilder builder = SpanTextUtils.buildSpannable(
                "登录即表示您已同意", "“传统文化用户协议”", "和",
                getResources().getColor(R.color.main_color_1));
        tvUserProtocol.setText(builder);

        SpannableStringBuilder builder1 = SpanTextUtils.buildSpannable("及", "“儿童用户隐私政策”", "",
                getResources().getColor(R.color.main_color_1));
        tvChildProtocol.setText(builder1);
        // The child-policy line is hidden, but initListeners still wires its click to onClick.
        tvChildProtocol.setVisibility(View.GONE);
    }


    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            // An intent value of 1 makes initViews preselect code mode, and singleDevice true
            // clears the other stacked activities. Any exception is only printed, so the defaults
            // of 0 and false remain.
            loginType = getIntent().getIntExtra("loginType", 0);
            singleDevice = getIntent().getBooleanExtra("singleDevice", false);
            if (singleDevice) {
                getActivityTaskList();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 请求回调后的判断
     */
    public void handleNext() {
        // An account with no phone goes to BoundPhoneActivity with the password and account id.
        // That activity is not started for a result, and this screen stays open.
        if (respBean.getPhone() == null || respBean.getPhone().equals("")) {
            startActivity(new Intent(context, BoundPhoneActivity.class).putExtra("pwd", edtPwd.getText().toString())
                    .putExtra("regNumber", respBean.getId() + "").putExtra("isCC", true));
        } else {
            // The "pwd" key is written only in account mode; in code mode the field holds a code,
            // not a password.
            if (!isFast)
                SpUtils.put(context, "pwd", edtPwd.getText().toString());
            // The session is kept both in the Applications statics and in preferences, so both
            // places see the same id and session key.
            Applications.regNumber = respBean.getId() + "";
            Applications.sessionKey = respBean.getSessionKey();

            SpUtils.put(context, "KEY_REG_NUMBER", respBean.getId() + "");//注册账号或登陆账号
            SpUtils.put(context, "user", respBean.getNickName());//昵称
            SpUtils.put(context, "sessionKey", respBean.getSessionKey());
            SpUtils.put(context, "phone", respBean.getPhone());//手机号
            SpUtils.put(context, "tupianlujin", respBean.getHeadPic());//头像
            SpUtils.put(context, "email", respBean.getEmail());//邮箱号
            SpUtils.put(context, "userSn", respBean.getUserSn());//userSn
            SpUtils.put(context, "localtime", System.currentTimeMillis() + "");//记录时间间隔
            SpUtils.putBoolean(context, "rc_isshow_selclass_dialog", false);//进入首页是否弹出

            //以登陆即登入im
            SessionHelper.loginIm(respBean.getNickName(), respBean.getHeadPic());
            SessionHelper.removeSessionKeys();
            // Appends a SessionKey pair to the existing cookie string and persists the combined
            // value.
            Applications.cookie = Applications.cookie + "; SessionKey=" + Applications.sessionKey;
            SpUtils.put(context, "Set-Cookie", Applications.cookie);
            // Posts the plain string "loginSuccess" to the bus for any subscriber, then returns
            // RESULT_OK to the caller before closing.
            EventBus.getDefault().post("loginSuccess");
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void initListeners() {
        // Needs bindViews to have run first, since these fields are assigned there.
        tvPrivatyProtocol.setOnClickListener(this);
        txvFBPwd.setOnClickListener(this);
        txvReg.setOnClickListener(this);
        tvUserProtocol.setOnClickListener(this);
        tvChildProtocol.setOnClickListener(this);

        findViewById(R.id._btn_login_back).setOnClickListener(view -> onBackClicked(view));

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onLoginTypeChanged(group, checkedId));

        edtNum.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));

        edtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the number empties the password or code field, so an entered secret
                // never goes out paired with a different account.
                edtPwd.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(edtNum.getText().toString().trim())) {
                    iv_phone_del.setVisibility(View.GONE);
                } else {
                    iv_phone_del.setVisibility(View.VISIBLE);
                }

                // Enables the code button only in code mode with a number that passes
                // isPhoneValid.
                if (isFast && ValidateUtil.isPhoneValid(edtNum.getText().toString())) {
                    btn_getsms.setEnabled(true);
                } else {
                    btn_getsms.setEnabled(false);
                }

            }
        });

        edtPwd.setOnFocusChangeListener((v, hasFocus) -> onPwdFocusChanged(v, hasFocus));

        chbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeChecked(buttonView, isChecked));

        edtPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show-password icon appears only in account mode; in code mode only the clear
                // icon is shown.
                if (TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                    iv_pwd_del.setVisibility(View.GONE);
                } else {
                    if (isFast) {
                        iv_pwd_del.setVisibility(View.VISIBLE);
                        iv_pwd_show.setVisibility(View.GONE);
                    } else {
                        iv_pwd_del.setVisibility(View.VISIBLE);
                        iv_pwd_show.setVisibility(View.VISIBLE);
                    }
                }
                String pwd = edtPwd.getText().toString().trim();
                // Enables login only when both trimmed fields are non-empty and the secret has at
                // least 6 characters; for example, "12345" keeps the button disabled. intData
                // applies the same rule.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(edtNum.getText().toString().trim()) && pwd.length() >= 6) {

                    btnLogin.setEnabled(true);

                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        btnLogin.setOnClickListener(view -> onLoginClicked(view));
    }

    @Override
    public void initViews() {
        // Creates the presenter here; every login, code and WeChat call uses it, so those calls
        // need initViews to have run.
        deviceId = DeviceUtils.getDeviceId();
        loginPresenter = new LoginPresenter(this);
        // Restores the account and password that onLoginClicked saved on an earlier attempt.
        String account=SpUtils.get(context,"userId");
        if(!TextUtils.isEmpty(account)){
            edtNum.setText(account);
            iv_phone_del.setVisibility(View.GONE);
        }
        edtPwd.setText(SpUtils.get(context, "password"));

        iv_bg_mine1.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.bg_mine_1));
        iv_bg_mine2.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.bg_mine_2));

        // loginType must be read by getIntentDate before this runs for code mode to be
        // preselected.
        if (loginType == 1) {
            radioGroup.check(rb_fast_login.getId());
            setNomalLoginUi(1);
        }
    }

    @Override
    public void intData() {
        super.intData();
        // Applies the login-button rule to the values restored in initViews.
        String num=edtNum.getText().toString().trim();
        String pwd=edtPwd.getText().toString().trim();
        LogUtils.debug("ddddddd",num+"///");
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(num) && pwd.length() >= 6) {
            btnLogin.setEnabled(true);

        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void loginData(LoginBean data) {
        // A null response is treated as a network problem and only shows a dialog; respBean keeps
        // its previous value.
        if (data == null) {
            SingleDialogFragment.newInstance("亲，网络有点问题哟！", "确定", "温馨提示", null)
                    .show(this);
        } else {
            respBean = data;
            handleNext();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the phone binding started from returnMsg for code -201010. After binding,
        // the WeChat check runs again with empty location strings, but only when share marks a
        // WeChat flow.
        if (requestCode == 100 && resultCode == RESULT_OK) {//绑定手机后重新校验
            if ("100".equals(share)) {
                newThircLogin("", "", "");
            }

        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The whole switch is wrapped in a try block, so an exception in any branch is printed and
        // the click is ignored.
        try {
            switch (v.getId()) {

                case R.id.iv_phone_del:
                    edtNum.setText("");
                    break;
                case R.id.iv_pwd_del:
                    edtPwd.setText("");
                    break;
                case R.id.iv_pwd_show:
                    // For example, the first click (count 0) shows plain text with the open-eye
                    // icon, and the second (count 1) masks it again.
                    if (count % 2 == 0) {
                        edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_pwd_show.setImageResource(R.mipmap.ic_login_eyeopen);
                    } else {
                        edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_pwd_show.setImageResource(R.mipmap.ic_login_eyeclose);
                    }
                    // Changing the transformation moves the cursor, so it is put back at the end
                    // of the text.
                    edtPwd.setSelection(edtPwd.getText().length());
                    count++;
                    break;

                case R.id.tvPrivatyProtocol:
                    Intent intents = new Intent(context, GlProtoActivity.class);
                    intents.putExtra("type", "0");
                    intents.putExtra("url", "file:///android_asset/privacy_protocol.html");
                    startActivity(intents);
                    break;
                case R.id.tvChildProtocol:
                    startActivity(new Intent(context, GlProtoActivity.class)
                            .putExtra("type", "3").putExtra("url", "file:///android_asset/child_protocol.html"));
                    break;
                case R.id.btn_getsms:
                    // An invalid number shows a toast and keeps focus on the field; a valid number
                    // opens the captcha dialog, and the code request only follows from
                    // onDataSynEvent.
                    if (!ValidateUtil.isPhoneValid(edtNum.getText().toString())) {
                        showToast(getResources().getString(R.string.format_error_number));
                        edtNum.requestFocus();
                    }else {
                        hideSoftInput();
                        initView();
                    }
                    break;
                case R.id._txv_login_reg:
                    startActivityForResult(new Intent(context, RegestSelTypeActivity.class), 101);
                    break;
                case R.id._txv_login_fbpwd:
                    startActivity(new Intent(context, ResetPwdActivity.class).putExtra("restType", "1"));
                    break;
                case R.id.tv_user_protocol:
                    startActivity(new Intent(context, GlProtoActivity.class)
                            .putExtra("type", "1").putExtra("url", "file:///android_asset/user_protocol.html"));
                    break;
                case R.id.wechat:
                    // WeChat login needs the agreement checked and the WeChat client installed;
                    // otherwise it returns before share is set.
                    if (!chbAgree.isChecked()) {
                        hideSoftInput();
                        showToast(getResources().getString(R.string.format_error_agree_protocol));
                        return;
                    }
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    if (!platform.isClientValid()) {
                        DialogUtils.showToastMessage(context,
                                "你的手机还没有安装微信，请安装微信", 1);
                        return;
                    }
                    share = "100";
                    // Drops any stored authorization, so showUser asks for authorization and
                    // profile data again.
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // 8: 获取用户信息
                            if (i == 8) {
                                LogUtils.debug("sdclsdckl", hashMap.toString());
                                unionid = hashMap.get("unionid").toString();
                                useName = hashMap.get("nickname").toString();
                                useId = hashMap.get("openid").toString();
                                // Assumes "sex" arrives as an Integer; the other fields are read
                                // as strings.
                                useSex = (Integer) hashMap.get("sex");
                                useHeadPic = hashMap.get("headimgurl").toString();
                                String area = (String) hashMap.get("country");
                                String city = (String) hashMap.get("city");
                                String state = (String) hashMap.get("province");
                                LogUtils.debug("sdclsdckl", unionid + "//" + useName + "//"
                                        + useId + "//" + useSex + "//" + useHeadPic + "//" + area + "//" + city + "//" + state);
                                newThircLogin(area, city, state);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    // Starts the request whose result arrives in onComplete above.
                    platform.showUser(null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One device brand uses its own status-bar helper; every other brand uses
        // setStatusBarLightText.
        if (Build.BRAND.equals("nubia")) {
            StatusBarUtils.setNubiaStatusBar(this);
        } else
            StatusBarUtils.setStatusBarLightText(this, false);
    }

    /**
     * 数据同步返回结果；
     *
     * @param msg EventMessage 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMessage msg) {
        // Delivered on the main thread. Only messages with code 0 are parsed, and the payload must
        // be JSON holding ret, ticket and randstr; a missing key throws a JSONException, which is
        // caught and printed.
        LogUtils.debug("login 验证码回调结果:", msg + "/");
        try {
            if (msg.getCode() == 0) {
                JSONObject jsonObject = new JSONObject(msg.getData().toString());
                int ret = jsonObject.getInt("ret");
                String ticket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                // ret 为0 才会获取成功
                if (ret == 0) {
                    // Disabling the button stops a second request while this one is pending;
                    // returnMsg(String, String) enables it again.
                    btn_getsms.setEnabled(false);
                    loginFastForServiceOne(edtNum.getText().toString(), ticket, randstr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer from updating btn_getsms after the screen is gone.
        if (otpCountDown != null) {
            otpCountDown.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so a caller that used startActivityForResult
        // gets RESULT_CANCELED.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch that no child view consumed, hides the keyboard of the focused view, if there
        // is one.
        InputMethodManager manager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void returnDisposable(Disposable disposable) {
        // Adds the presenter's subscription to the base class's disposables collection.
        disposables.add(disposable);
    }

    @Override
    public void returnMsg(int code, String msg) {

        // The code button is disabled first; of the codes handled here, only 201001 enables it
        // again.
        btn_getsms.setEnabled(false);
        // Shows the server message with a button that opens registration as request 101, and
        // enables the login button that onLoginClicked had disabled.
        if (code == 201002) {
            // 进入注册
            SingleDialogFragment.newInstance(msg, "确定", "温馨提示", new BaseDialog.ButtonClickListener() {
                        @Override
                        public void OnButtonClicked(BaseDialog dialog) {
                            startActivityForResult(new Intent(context, RegestSelTypeActivity.class), 101);
                        }
                    })
                    .show(this);
            btnLogin.setEnabled(true);

        } else if (code == -201010) { // 进入验证手机
            Intent intent = new Intent(context, BoundPhoneActivity.class);
            // The server message becomes thirdPartyId, and the union id is added only during a
            // WeChat flow; the result comes back to onActivityResult as request 100.
            if ("100".equals(share))
                intent.putExtra("unionId", unionid + "");
            intent.putExtra("thirdPartyId", msg + "");
            startActivityForResult(intent, 100);

        } else if (code == 201001) {
            btn_getsms.setEnabled(true);
        }
    }

    @Override
    public void showMsg(String friendlyPrompt) {
        // Enables the login button again after a failed attempt, so the user can retry.
        btnLogin.setEnabled(true);
        SingleDialogFragment.newInstance(friendlyPrompt, "确定", "温馨提示", null)
                .show(this);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void returnMsg(String code, String msg) {
        // Code "0" starts a 60-second countdown on btn_getsms that ticks every 1000 ms and keeps
        // the button disabled. Any other code leaves it enabled and shows the server message.
        btn_getsms.setEnabled(true);
        if ("0".equals(code)) {
            otpCountDown = new SendCodeTimer(btn_getsms, context, 60 * 1000L, 1000L, 0);
            otpCountDown.start();
            btn_getsms.setEnabled(false);
            showToast("验证码已发送");
        } else
            SingleDialogFragment.newInstance(msg, "确定", "温馨提示", null)
                    .show(this);
    }

}
