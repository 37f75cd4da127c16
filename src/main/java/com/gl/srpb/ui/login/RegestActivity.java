/*
 * Runs the sign-up screen: the user enters a mobile number, a password and a one-time code, then
 * registers and is saved as logged in. Tapping the code button checks the number and opens a
 * captcha dialog. An EventMessage with code 1 and ret 0 then asks loginPresenter to send the SMS
 * code, and the reply comes back through returnMsg. Tapping register checks the fields and the
 * agreement box, then calls loginPresenter.register. Success arrives in loginData, which stores
 * the user through handleRegNext and finishes with RESULT_OK; failure arrives in showMsg. The
 * three text watchers keep btnReg enabled only while all three fields hold non-blank text.
 */
package com.gl.srpb.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.GlProtoActivity;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.bean.LoginBean;
import com.gl.srpb.ui.dialog.SingleDialogFragment;

import app.mvp.BaseDialog;
import app.util.CaptchaJsBridge;
import app.util.LogUtils;
import app.util.SendCodeTimer;
import app.util.SessionHelper;
import app.util.SpUtils;
import app.util.SpanTextUtils;
import app.util.ValidateUtil;
import app.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *  注册界面
 */
public class RegestActivity extends BaseActivity implements LoginView {

    private static String tag=RegestActivity.class.getSimpleName();

    private EditText edtMobile;
    private EditText edtPwd1;
    private EditText edtOtp;

    private TextView btnOtp;
    private TextView btnReg;
    private TextView txvRegProto;
    private ImageButton main_img_left;
    private TextView main_top_title;

    private CheckBox chbAgree;
    private ImageView iv_phone_del;
    private ImageView iv_opt_del;
    private ImageView iv_pwd_del;

    private TextView tv_user_protocol;
    private TextView tvChildProtocol;
    private TextView tvPrivatyProtocol;
    private TextView main_top_right;

    private RelativeLayout enterpassword_rl;// 密码编辑框
    private ImageView enterpassword_imageview;
    private String regNumber = "";// 传过来的要注册账号的手机或邮箱
    private LoginPresenter loginPresenter;
    private LoginBean responseRegBean;
    private SendCodeTimer otpCountDown;
    private String userMobile;
    private String pwd1;
    /**
     * Parity of this counter picks the password display: even means the next tap shows plain text,
     * odd means the next tap masks it again.
     */
    private int count = 0;
    /**
     * Role type sent with the registration request; getIntentDate replaces it with the "type"
     * extra, or 1 when that extra is absent.
     */
    private int sfType=0;


    //注册验证滑动验证码
    private void initView(){

        // Builds a full-window dialog with no title and a transparent background whose WebView
        // loads the bundled captcha page; nothing is cached, so each showing fetches fresh
        // content.
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_webview);

        Window window=dialog.getWindow();
        if (window!=null){
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置宽和高
            window.setGravity(Gravity.CENTER);//对齐方式
            window.setBackgroundDrawable(new ColorDrawable(0));//去除背景
            WindowManager.LayoutParams attributes=window.getAttributes();//属性
            attributes.dimAmount=0.0f;//去除遮罩
        }

        WebView webView=dialog.findViewById(R.id.dialogWebView);
        webView.setBackgroundColor(0);

        WebSettings webSettings=webView.getSettings();
        webSettings.setUseWideViewPort(true);             //网页预览
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //不使用缓存，只从网络获取数据
        webSettings.setJavaScriptEnabled(true);           //支持运行js脚本
        // Exposes a CaptchaJsBridge to the page's script under the name "jsBridge"; the lambda
        // passed here does nothing with the isShowCaptcha flag.
        webView.addJavascriptInterface(new CaptchaJsBridge(1, dialog, isShowCaptcha -> {
        }),"jsBridge");
        webView.loadUrl("file:///android_asset/captcha.html");
        dialog.show();
    }

    /**
     * 注册界面
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_reg;
    }

     @Override
    public void bindViews() {
        // 创建presenter
        loginPresenter = new LoginPresenter(this);
        // Registering here lets onDataSynEvent receive captcha results; onDestroy unregisters, so
        // each bindViews call must be matched by one onDestroy.
        EventBus.getDefault().register(this);
        // initViews and initListeners use the views assigned below, so bindViews must run before
        // them or those calls throw NullPointerException.
        tv_user_protocol = (TextView) findViewById(R.id.tv_user_protocol);
        tvChildProtocol = (TextView) findViewById(R.id.tvChildProtocol);
        tvPrivatyProtocol = (TextView) findViewById(R.id.tvPrivatyProtocol);

        // *******************标题
        main_img_left = (ImageButton) findViewById(R.id.main_img_left);
        main_img_left.setOnClickListener(this);
        main_top_title = (TextView) findViewById(R.id.main_top_title);
        main_top_title.setText("注册");
        main_top_right = (TextView) findViewById(R.id.main_top_right);

        // ********************输入框和按钮
        main_top_right.setText("登录");
        main_top_right.setVisibility(View.VISIBLE);
        main_top_right.setTextColor(getResources().getColor(R.color.main_color_1));
        main_top_right.setOnClickListener(this);

        edtMobile = (EditText) findViewById(R.id._edt_parentreg_mobile);
        edtPwd1 = (EditText) findViewById(R.id._edt_parentreg_pwd1);
        edtOtp = (EditText) findViewById(R.id._edt_parentreg_otp);
        btnOtp = (TextView) findViewById(R.id._btn_parentreg_otp);
        btnReg = (TextView) findViewById(R.id._btn_parentreg_reg);
        iv_phone_del = (ImageView) findViewById(R.id.iv_phone_del);
        iv_opt_del = (ImageView) findViewById(R.id.iv_opt_del);
        iv_pwd_del = (ImageView) findViewById(R.id.iv_pwd_del);
        chbAgree = findViewById(R.id.regest_check);
        txvRegProto = (TextView) findViewById(R.id._txv_parreg_proto);

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // 获取上页传过来的账号
        try {
            // A missing or empty "userName" extra leaves regNumber as "", so it is never null
            // after this.
            regNumber = getIntent().getStringExtra("userName");
            if (regNumber == null || "".equals(regNumber)) {
                regNumber = "";
            }
            // Defaults to 1 when the caller passed no "type" extra; RegestSelTypeActivity always
            // passes one, including -1 if nothing was selected.
            sfType=getIntent().getIntExtra("type",1);//0学生1教师2家长
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功后跳转页面
     *
     */
    public void handleRegNext() {
        // 将用户信息记录为全局变量
        Applications.regNumber = "" + responseRegBean.getId();
        // Needs responseRegBean to be non-null; loginData sets it just before calling here, and
        // nothing else calls this method.
        Applications.sessionKey = responseRegBean.getSessionKey();

        // 保存用户信息
        SpUtils.put(context, "KEY_REG_NUMBER", "" + responseRegBean.getId());
        SpUtils.put(context, "user", responseRegBean.getNickName());
        SpUtils.put(context, "sessionKey", responseRegBean.getSessionKey());
        SpUtils.put(context, "phone", responseRegBean.getPhone());
        SpUtils.put(context, "tupianlujin", responseRegBean.getHeadPic());
        SpUtils.put(context, "email", responseRegBean.getEmail());
        SpUtils.put(context, "userSn", responseRegBean.getUserSn());

        // Login time is stored as a decimal string of epoch milliseconds, such as "1700000000000".
        SpUtils.put(context, "localtime", "" + System.currentTimeMillis());
        // Broadcasts the plain String "loginSuccess" so that any EventBus subscriber to String can
        // react to the new login.
        EventBus.getDefault().post("loginSuccess");
        //登录IM
        SessionHelper.loginIm(responseRegBean.getNickName(),responseRegBean.getHeadPic());
        SessionHelper.removeSessionKeys();
        // 已登录

        Applications.cookie = Applications.cookie + "; SessionKey=" + Applications.sessionKey;
        // The SessionKey pair is appended to whatever cookie string is already held, then
        // persisted under "Set-Cookie".
        SpUtils.put(context, "Set-Cookie", Applications.cookie);

        //登录成功，关闭登录界面和登录类型选择界面
        setResult(RESULT_OK);
        // RESULT_OK goes back to the caller; RegestSelTypeActivity, which launches this screen
        // with request code 102, passes it on to its own caller.
        finish();
    }

    /**
     * 用户填写信息
     *
     */
    // 注册，获取验证码
    @Override
    public void initListeners() {
        // 获取验证码
        btnOtp.setOnClickListener(this);
        // 注册
        btnReg.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
        tvChildProtocol.setOnClickListener(this);
        tvPrivatyProtocol.setOnClickListener(this);
        txvRegProto.setOnClickListener(this);


        // Each delete icon empties its field; the text watchers on that field then hide the icon
        // and disable btnReg.
        iv_phone_del.setOnClickListener((View v) -> clearMobile(v));
        iv_opt_del.setOnClickListener((View v) -> clearOtp(v));
        iv_pwd_del.setOnClickListener((View v) -> clearPassword(v));
        edtMobile.setOnFocusChangeListener((View v, boolean hasFocus) -> onMobileFocusChanged(v,hasFocus));
        edtMobile.addTextChangedListener(new PhoneEditTextWatcher());

        edtPwd1.setOnFocusChangeListener((View v, boolean hasFocus) -> onPasswordFocusChanged(v, hasFocus));
        // Same enable rule as the other two watchers: btnReg is enabled only when password, code
        // and mobile are all non-empty after trim. The password's delete icon is also shown only
        // while the password is non-blank.
        edtPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(edtPwd1.getText().toString().trim())||TextUtils.isEmpty(edtOtp.getText().toString().trim())||TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    btnReg.setEnabled(false);
                }else {
                    btnReg.setEnabled(true);
                }
                if (TextUtils.isEmpty(edtPwd1.getText().toString().trim())) {
                    iv_pwd_del.setVisibility(View.GONE);
                }else {
                    iv_pwd_del.setVisibility(View.VISIBLE);
                }
            }
        });
        // Bound here rather than in bindViews, so the enterpassword_rl click case in onClick only
        // works after initListeners has run.
        enterpassword_rl = (RelativeLayout) findViewById(R.id.enterpassword_rl);
        enterpassword_rl.setOnClickListener(this);
        edtOtp.setOnFocusChangeListener((View v, boolean hasFocus) -> onOtpFocusChanged(v,hasFocus));
        edtOtp.addTextChangedListener(new EditTextWatcher());

        chbAgree.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->onAgreeCheckedChanged(buttonView,isChecked));


    }

    @Override
    public void initViews() {
        // Used by the eye-icon toggle in onClick.
        enterpassword_imageview = (ImageView) findViewById(R.id.enterpassword_imageview);
        //注册即表示您已同意”用户协议”和”儿童用户隐私政策”，这里是分开截取显示的

        SpannableStringBuilder userProtocol= SpanTextUtils.buildSpannable("注册即表示您已同意", "“传统文化用户协议”","和",getResources().getColor( R.color.main_color_1));
        // Each label is built from plain prefix text, a highlighted middle part in main_color_1,
        // and a suffix.
        tv_user_protocol.setText(userProtocol);

        SpannableStringBuilder children= SpanTextUtils.buildSpannable("及","“儿童用户隐私政策”","", getResources().getColor(R.color.main_color_1));
        tvChildProtocol.setText(children);
        // INVISIBLE keeps the child-policy label's layout space while hiding it.
        tvChildProtocol.setVisibility(View.INVISIBLE);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id._btn_parentreg_otp: // 获取验证码

                 // The empty-field check comes first so a blank number gets its own message before
                 // the format check runs.
                 if (TextUtils.isEmpty(edtMobile.getText().toString())) {
                    showToast("手机号不能为空");
                    edtMobile.requestFocus();
                    break;
                }

                if (!ValidateUtil.isValidMobile(edtMobile.getText().toString())) {
                    showToast(getResources().getString(R.string.format_error_mobile));
                    edtMobile.requestFocus();
                    break;
                }

                // Hides the keyboard before the captcha dialog covers the screen. The SMS request
                // is only sent later, from onDataSynEvent.
                hideSoftInput();
                initView();
                break;
            case R.id._btn_parentreg_reg: // 注册
                // 获取数据
                userMobile = edtMobile.getText().toString();
                // Mobile and password are kept in fields because registData reads them from there
                // rather than taking them as arguments.
                pwd1 = edtPwd1.getText().toString();
                String otp = edtOtp.getText().toString();
                // 判断数据
                if (!ValidateUtil.isValidMobile(userMobile)) {
                    showToast(getResources().getString(R.string.format_error_mobile));
                    edtMobile.requestFocus();
                    break;
                }

                if (!ValidateUtil.isValidPassword(pwd1)) {
                    showToast(getResources().getString(R.string.format_error_password));
                    edtPwd1.requestFocus();
                    break;
                }
                if (!ValidateUtil.isValidOtp(otp)) {

                    showToast(getResources().getString(R.string.format_error_otp));
                    edtOtp.requestFocus();
                    break;
                }

                 // Agreement is checked last, so format errors in the fields are reported before a
                 // missing agreement.
                 if (!chbAgree.isChecked()) {
                     hideSoftInput();
                    showToast(getResources().getString(R.string.format_error_agree_protocol));
                    break;

                }
                 // Disabling prevents a second submit while the request runs; loginData and
                 // showMsg both turn the button back on.
                 btnReg.setEnabled(false);
                registData(otp);
                break;
            case R.id._txv_parreg_proto:// 阅读注册协议
                startActivity(new Intent(context, RegProtoActivity.class));
                break;

            case R.id.main_img_left:
            case R.id.main_top_right:
                // Both the back arrow and the "登录" label leave with RESULT_CANCELED, which
                // RegestSelTypeActivity forwards for request 102.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.enterpassword_rl:
                // Example: count 0 shows the password as plain text with the open-eye icon and
                // becomes 1; the next tap masks it again with the closed-eye icon and makes it 2.
                if (count % 2 == 0) {
                    edtPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    enterpassword_imageview.setImageResource(R.mipmap.ic_login_eyeopen);
                } else {
                    edtPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    enterpassword_imageview.setImageResource(R.mipmap.ic_login_eyeclose);

                }
                edtPwd1.setSelection(edtPwd1.getText().length());
                count++;
                break;

            // 用户协议
            case R.id.tv_user_protocol:
                // Each policy link opens GlProtoActivity with a string "type" and the URL of a
                // bundled HTML asset.
                startActivity(new Intent(context, GlProtoActivity.class)
                        .putExtra("type", "1")
                        .putExtra("url", "file:///android_asset/user_protocol.html"));
                break;

            // 儿童隐私
            case R.id.tvChildProtocol:
                startActivity(new Intent(context, GlProtoActivity.class)
                        .putExtra("type", "3")
                        .putExtra("url", "file:///android_asset/child_protocol.html"));
                break;

            // 隐私政策
            case R.id.tvPrivatyProtocol:
                startActivity(new Intent(context, GlProtoActivity.class)
                        .putExtra("type", "0")
                        .putExtra("url", "file:///android_asset/privacy_protocol.html"));
                break;
            default:
                break;
        }
    }

    /**
     * 清除电话编辑
     * @param view
     */
    private void clearMobile(View view){
        edtMobile.setText("");
    }

    /**
     * 清除密码编辑
     * @param view
     */
    private void clearPassword(View view){
        edtPwd1.setText("");
    }

    /**
     * 清除验证码编辑
     * @param view
     */
    private void clearOtp(View view){
        edtOtp.setText("");
    }

    /**
     * 电话编辑焦点监听
     * @param v
     * @param hasFocus
     */
    private void onMobileFocusChanged(View v,boolean hasFocus){
        // Whether the delete icon shows on focus change is left to ViewUtil.toggleDeleteIcon,
        // given this field and its icon.
        ViewUtil.toggleDeleteIcon(edtMobile,iv_phone_del,hasFocus);
    }

    /**
     * 密码编辑焦点监听
     * @param v
     * @param hasFocus
     */
    private void onPasswordFocusChanged(View v,boolean hasFocus){
        ViewUtil.toggleDeleteIcon(edtPwd1,iv_pwd_del,hasFocus);
    }

    /**
     * 验证码编辑焦点
     * @param v
     * @param hasFocus
     */
    private void onOtpFocusChanged(View v,boolean hasFocus){
        ViewUtil.toggleDeleteIcon(edtOtp,iv_opt_del,hasFocus);
    }

    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // The checkbox background image follows its checked state.
        chbAgree.setBackgroundResource(isChecked?R.mipmap.icon_agreement_select:R.mipmap.icon_agreement_nomal);
    }

    private void registData(String otp){
        // Uses userMobile and pwd1 captured in onClick, so it must only be called after those
        // assignments.
        loginPresenter.register(userMobile,otp,pwd1,sfType);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loginData(LoginBean loginBean) {
        // The button is re-enabled before handleRegNext finishes the activity.
        btnReg.setEnabled(true);
        this.responseRegBean = loginBean;
        handleRegNext();
    }

    @Override
    public void showMsg(String msg) {
        btnReg.setEnabled(true);
        // Failure text is shown in a one-button dialog whose button has no listener.
        SingleDialogFragment.newInstance(msg,"确定","温馨提示",null).show(this);
    }

    @Override
    public void returnDisposable(Disposable disposable) {
        // The presenter's subscription goes into the inherited disposables container.
        disposables.add(disposable);
    }

    @Override
    public void returnMsg(String msg,String json) {
        // The code button is re-enabled first; on success it is disabled again while the countdown
        // runs.
        btnOtp.setEnabled(true);
        if ("0".equals(msg)) {
            // A reply of "0" starts a SendCodeTimer bound to btnOtp with 60000L and 1000L; the
            // timer is kept in a field so onDestroy can cancel it.
            otpCountDown = new SendCodeTimer(btnOtp, context, 60000L, 1000L,0);
            otpCountDown.start();
            btnOtp.setEnabled(false);
            showToast("验证码已发送");
        }else {
            // Any other reply shows the raw json text in a dialog whose button does nothing.
            SingleDialogFragment.newInstance(json,"确定","温馨提示", new BaseDialog.ButtonClickListener() {
                @Override
                public void OnButtonClicked(BaseDialog dialog) {

                }
            }).show(this) ;
        }
    }

    @Override
    public void returnMsg(int code, String propmt) {
        // Code 201001 shows a dialog, and confirming it cancels and closes this screen; 201002
        // only re-enables the code button; any other code is ignored.
        if (201001 == code) {
            SingleDialogFragment.newInstance(propmt, "确定", "温馨提示", new BaseDialog.ButtonClickListener() {
                @Override
                public void OnButtonClicked(BaseDialog dialog) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }).show(this);
        }else if (code == 201002){
            btnOtp.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMessage message) {
        LogUtils.e("regest 验证码回调结果:", message + "/" );
        try {
            // Only messages with code 1 are handled. Their data must be JSON with int "ret" and
            // string "ticket" and "randstr"; a missing key or bad JSON throws and is only printed.
            if (1==message.getCode()) {
                JSONObject jsonObject = new JSONObject(message.getData().toString());
                int ret=jsonObject.getInt("ret");
                String sessionId = jsonObject.getString("ticket");
                String sign = jsonObject.getString("randstr");
                if (ret==0) {//通过校验
                    btnOtp.setEnabled(false);
                    // The ticket and randstr go to getPhoneCode together with the number currently
                    // in edtMobile and the fixed argument "1"; btnOtp stays disabled until
                    // returnMsg answers.
                    loginPresenter.getPhoneCode(edtMobile.getText().toString(),"1",sessionId,sign);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so it stops updating btnOtp after this screen is
        // destroyed.
        if (otpCountDown != null) {
            otpCountDown.cancel();
        }
        super.onDestroy();
        // Unregisters only after super.onDestroy, pairing with the register call in bindViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Watches the mobile field and applies the shared btnReg enable rule. It re-enables btnOtp on
     * every edit of the number, including while a countdown is running, and shows the phone delete
     * icon only while the number is non-blank.
     */
    public class PhoneEditTextWatcher implements TextWatcher {

        private PhoneEditTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(edtPwd1.getText().toString().trim())||TextUtils.isEmpty(edtOtp.getText().toString().trim())||TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                btnReg.setEnabled(false);
            }else {
                btnReg.setEnabled(true);
            }
            btnOtp.setEnabled(true);
            if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                iv_phone_del.setVisibility(View.GONE);
            }else {
                iv_phone_del.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Watches the code field with the same btnReg enable rule and shows the code delete icon only
     * while the code is non-blank.
     */
    public class EditTextWatcher implements TextWatcher {

        private EditTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(edtPwd1.getText().toString().trim())||TextUtils.isEmpty(edtOtp.getText().toString().trim())||TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                btnReg.setEnabled(false);
            }else {
                btnReg.setEnabled(true);
            }
            if (TextUtils.isEmpty(edtOtp.getText().toString().trim())) {
                iv_opt_del.setVisibility(View.GONE);
            }else {
                iv_opt_del.setVisibility(View.VISIBLE);
            }
        }
    }

}
