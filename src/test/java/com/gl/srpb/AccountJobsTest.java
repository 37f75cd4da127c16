/*
 * Drives real screens under Robolectric against the test server through AppDriver. Clicks and
 * typing go through its helpers, follow() moves to the activity a screen started, and waitFor()
 * polls until a condition holds, so asynchronous replies are awaited rather than assumed. Codes
 * sent by SMS are read back from the server with lastSmsCode. The private helpers at the end do
 * the shared steps: opening login from the Mine tab, filling the login form, registering, passing
 * the captcha, and reading the latest toast or dialog.
 */
package com.gl.srpb;

import static com.gl.srpb.AppDriver.click;
import static com.gl.srpb.AppDriver.follow;
import static com.gl.srpb.AppDriver.type;
import static com.gl.srpb.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gl.srpb.ui.GlProtoActivity;
import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.SplashActivity;
import com.gl.srpb.ui.login.BoundPhoneActivity;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.login.RegProtoActivity;
import com.gl.srpb.ui.login.RegestActivity;
import com.gl.srpb.ui.login.RegestSelTypeActivity;
import com.gl.srpb.ui.userInfo.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

import app.util.JsBridge;
import app.util.SpUtils;

/** The account jobs from the launcher: log in (password, SMS code), register, reset a password, agreements, WeChat. */
public class AccountJobsTest extends AppTest {

    @Test
    public void logInWithPasswordFromMineTab() {
        String phone = AppDriver.newUser();
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_course);
        AppDriver.idle();
        // The Course tab is opened and idled first so its fragment exists and its view can be kept
        // for checking after login.
        View course = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        LoginActivity login = openLogin(main);
        fillLogin(login, phone, AppDriver.PASSWORD);
        // Finishing the login screen is the sign of success here and in the other tests.
        waitFor(login::isFinishing);
        // The Course tab hears "loginSuccess" and loads the user's courses with the kept session: none yet, so
        // it offers the activation entry.
        waitFor(() -> course.findViewById(R.id.llJihuo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, course.findViewById(R.id.constraint_nologin).getVisibility());
    }

    @Test
    public void logInWithSmsCode() {
        String phone = AppDriver.newUser();
        LoginActivity login = openLogin();
        ((RadioGroup) login.findViewById(R.id.radioGroup)).check(R.id.rb_fast_login);
        type(login, R.id._edt_login_num, phone);
        // Asking for a code opens the captcha dialog, which passCaptcha answers before the code is
        // sent.
        click(login, R.id.btn_getsms);
        passCaptcha();
        TextView getSms = login.findViewById(R.id.btn_getsms);
        // After sending, the button shows a countdown and stays disabled until it ends.
        waitFor(() -> getSms.getText().toString().endsWith("s后重新获取"));
        assertFalse(getSms.isEnabled());
        // In SMS mode the code goes into the same field that fillLogin types the password into.
        fillLogin(login, phone, AppDriver.server().lastSmsCode(phone));
        waitFor(login::isFinishing);
        // A successful login leaves a session key in Applications.
        assertFalse(Applications.sessionKey.isEmpty());
    }

    @Test
    public void registerAsStudentLandsLoggedIn() {
        LoginActivity login = openLogin();
        click(login, R.id._txv_login_reg);
        RegestSelTypeActivity role = follow(login, RegestSelTypeActivity.class);
        // Next stays disabled until a role is picked; picking the student row sends type 0 to
        // RegestActivity.
        assertFalse(role.findViewById(R.id._btn_regest_next).isEnabled());
        click(role, R.id.ll_select_student);
        click(role, R.id._btn_regest_next);
        RegestActivity reg = follow(role, RegestActivity.class);
        assertEquals(0, reg.getIntent().getIntExtra("type", -1));
        click(reg, R.id._txv_parreg_proto);
        RegProtoActivity proto = follow(reg, RegProtoActivity.class);
        assertEquals("file:///android_asset/user_protocol.html",
                shadowOf((WebView) proto.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Builds an 11-digit number from the clock: a nanoTime ending in 56789012 gives
        // 13756789012, so runs rarely reuse a number.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // Identity pick: the code entered is the one that was sent.
        register(reg, phone, sent -> sent);
        waitFor(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Registration saves the phone, and a cookie carrying the new session key, to SpUtils.
        assertEquals(phone, SpUtils.getString(reg, "phone"));
        assertTrue(SpUtils.getString(reg, "Set-Cookie").contains("SessionKey=" + Applications.sessionKey));
    }

    @Test
    public void registrationTheServerRefusesIsNotReportedAsDone() {
        LoginActivity login = openLogin();
        click(login, R.id._txv_login_reg);
        RegestSelTypeActivity role = follow(login, RegestSelTypeActivity.class);
        click(role, R.id.ll_select_student);
        click(role, R.id._btn_regest_next);
        RegestActivity reg = follow(role, RegestActivity.class);
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // This pick always enters a code other than the one sent: 000000, or 111111 when 000000
        // was sent.
        register(reg, phone, sent -> sent.equals("000000") ? "111111" : "000000");
        waitFor(() -> dialogText(reg).equals("验证码错误"));
        // Leaving after the refusal must not report success to the role screen, which the top-left
        // button then closes.
        reg.onBackPressed();
        assertNotEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        click(role, R.id.main_top_left);
        assertTrue(role.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        String phone = AppDriver.newUser();
        LoginActivity login = openLogin();
        click(login, R.id._txv_login_fbpwd);
        ResetPwdActivity reset = follow(login, ResetPwdActivity.class);
        type(reset, R.id._edt_pwdfb_mobile, phone);
        click(reset, R.id._btn_pwdfb_otp);
        passCaptcha();
        // The toast is awaited so the server has recorded the code before lastSmsCode reads it.
        waitFor(() -> toast().equals("验证码已发送"));
        type(reset, R.id._edt_pwdfb_otp, AppDriver.server().lastSmsCode(phone));
        type(reset, R.id._edt_pwdreset_pwd1, "newpass88");
        type(reset, R.id._edt_pwdreset_pwd2, "newpass88");
        click(reset, R.id._btn_pwdreset_confirm);
        waitFor(() -> dialogText(reset).equals("设置成功"));

        // A fresh LoginActivity, built without MainUI, must accept the new password; its finishing
        // is the sign of success.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(again, phone, "newpass88");
        waitFor(again::isFinishing);
    }

    @Test
    public void readUserAgreement() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_user_protocol);
        GlProtoActivity proto = follow(login, GlProtoActivity.class);
        assertEquals("传统文化用户服务协议", ((TextView) proto.findViewById(R.id.main_top_title)).getText().toString());
        String url = shadowOf((WebView) proto.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL is turned back into an asset path and the asset itself is read, so the
        // page shown must really be the agreement.
        try (InputStream page = proto.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户服务协议"));
        }
    }

    /** The first start asks for consent; its links open the three agreements, refusing leaves, agreeing is kept. */
    @Test
    public void consentOnFirstStartOnly() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = consent(first).requireView().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The links are expected in this order; each pair is the link text and its asset page
        // name.
        String[][] pages = {{"《用户协议》", "user_protocol"}, {"《隐私条款》", "privacy_protocol"}, {"《儿童用户隐私政策》", "child_protocol"}};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(message);
            // getNextStartedActivity takes each started intent off the queue, so every pass sees
            // the page its own link opened.
            Intent page = shadowOf(first).getNextStartedActivity();
            assertEquals(GlProtoActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("file:///android_asset/" + pages[i][1] + ".html", page.getStringExtra("url"));
        }
        // The left button refuses; the splash then finishes.
        consent(first).requireView().findViewById(R.id.tv_leftBtn).performClick();
        assertTrue(first.isFinishing());

        follow(AppDriver.splash(), MainUI.class);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once a start has gone through to MainUI, the dialog is not shown again.
        assertNull(consent(again));
        follow(again, MainUI.class);
    }

    /** The seed's account without a phone logs in by its study number, binds a phone (a wrong code refused), logs in. */
    @Test
    public void accountWithoutPhoneBindsOneThenLogsIn() {
        LoginActivity login = openLogin();
        fillLogin(login, "S20240001", "demo1234");
        // An account with no phone is sent to BoundPhoneActivity instead of finishing the login
        // screen.
        BoundPhoneActivity bind = follow(login, BoundPhoneActivity.class);
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        type(bind, R.id._edt_new_mobile, phone);
        click(bind, R.id._btn_modifMob_otp);
        waitFor(() -> toast().equals("验证码已发送"));
        String code = AppDriver.server().lastSmsCode(phone);
        // Same rule as register's refusing pick: a code that cannot be the one sent.
        type(bind, R.id._edt_otp, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id._btn_mob_modif);
        // The wrong code keeps the bind screen open and shows the server's error dialog.
        waitFor(() -> dialogText(bind).equals("验证码错误"));
        type(bind, R.id._edt_otp, code);
        click(bind, R.id._btn_mob_modif);
        waitFor(bind::isFinishing);

        // The same login screen, still open, now finishes, and the bound phone is saved.
        fillLogin(login, "S20240001", "demo1234");
        waitFor(login::isFinishing);
        assertEquals(phone, SpUtils.getString(login, "phone"));
    }

    @Test
    public void weChatLoginReportsNoClient() {
        LoginActivity login = openLogin();
        ((CompoundButton) login.findViewById(R.id.login_check)).setChecked(true);
        // The agreement box is ticked first, because unticked the login screen refuses with the
        // agree-protocol toast. With no client app installed under Robolectric, only the install
        // prompt appears.
        click(login, R.id.wechat);
        assertEquals("你的手机还没有安装微信，请安装微信", toast());
    }

    @Test
    public void appRefusesBadInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id._edt_login_num, "13900000000");
        type(login, R.id._edt_login_pwd, "secret12");
        // These refusals come from checks on the device before any request: each toast is read
        // right after the click, with no waitFor.
        click(login, R.id._btn_login_login);
        assertEquals(login.getString(R.string.format_error_agree_protocol), toast());
        // Now that fillLogin has ticked the box, this password is refused for its format.
        fillLogin(login, "13900000000", "bad pass");
        assertEquals(login.getString(R.string.format_error_password), toast());

        RegestActivity reg = Robolectric.buildActivity(RegestActivity.class).setup().get();
        type(reg, R.id._edt_parentreg_mobile, "12345");
        click(reg, R.id._btn_parentreg_otp);
        assertEquals(reg.getString(R.string.format_error_mobile), toast());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id._edt_pwdfb_mobile, "13900000000");
        type(reset, R.id._edt_pwdfb_otp, "123456");
        type(reset, R.id._edt_pwdreset_pwd1, "newpass88");
        type(reset, R.id._edt_pwdreset_pwd2, "newpass89");
        click(reset, R.id._btn_pwdreset_confirm);
        assertEquals(reset.getString(R.string.format_error_equalpwd), toast());
    }

    @Test
    public void serverRefusesWrongPasswordAndWrongCode() {
        String phone = AppDriver.newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, phone, "wrongpass");
        // A wrong password is refused by the server with an error dialog, not a local toast.
        waitFor(() -> dialogText(login).equals("账号或密码错误"));

        LoginActivity fast = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RadioGroup) fast.findViewById(R.id.radioGroup)).check(R.id.rb_fast_login);
        type(fast, R.id._edt_login_num, phone);
        click(fast, R.id.btn_getsms);
        passCaptcha();
        // lastSmsCode can be null until the server has sent the code, so it is awaited before a
        // wrong code is made from it.
        waitFor(() -> AppDriver.server().lastSmsCode(phone) != null);
        String wrong = AppDriver.server().lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        fillLogin(fast, phone, wrong);
        waitFor(() -> dialogText(fast).equals("验证码错误"));
        // Neither refused login may leave a session key.
        assertTrue(Applications.sessionKey.isEmpty());
    }

    /**
     * Also starts LoginActivity, but from the Application RetrofitClient kept from the JVM's first request,
     * which a later test cannot see; so only the server's message and the cleared session are checked.
     */
    @Test
    public void expiredSessionIsClearedWithServersMessage() {
        // A stored registration number plus a cookie the server will not accept make the app look
        // logged in with a dead session.
        SpUtils.put(RuntimeEnvironment.getApplication(), "KEY_REG_NUMBER", "1");
        Applications.regNumber = "1";
        Applications.cookie = "SessionKey=expired";
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_course);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The expired session clears the stored registration number.
        assertTrue(Applications.regNumber.isEmpty());
    }

    private static DialogFragment consent(SplashActivity splash) {
        // Returns null when the splash shows no consent dialog.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PermissionDialog");
    }

    private static LoginActivity openLogin() {
        return openLogin(AppDriver.start());
    }

    private static LoginActivity openLogin(MainUI main) {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        // Idling lets the tab switch finish, so the fragment tagged tab3 and its view exist.
        AppDriver.idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab3");
        mine.getView().findViewById(R.id.tv_mine_login).performClick();
        return follow(main, LoginActivity.class);
    }

    private static void fillLogin(LoginActivity login, String phone, String pwd) {
        // The number is typed only when it differs, so one already in the field, as on a second
        // login, is left as it is.
        if (!phone.equals(login.edtNum.getText().toString())) {
            type(login, R.id._edt_login_num, phone);
        }
        type(login, R.id._edt_login_pwd, pwd);
        ((CompoundButton) login.findViewById(R.id.login_check)).setChecked(true);
        click(login, R.id._btn_login_login);
    }

    /** Does what a person does on the captcha page: passes it, which hands the page's result to the screen's bridge. */
    /** Asks for a code for phone, fills in the password and the code that pick makes of the one sent, agrees and registers. */
    private static void register(RegestActivity reg, String phone, UnaryOperator<String> pick) {
        type(reg, R.id._edt_parentreg_mobile, phone);
        click(reg, R.id._btn_parentreg_otp);
        passCaptcha();
        // The code is awaited so that pick never sees null.
        waitFor(() -> AppDriver.server().lastSmsCode(phone) != null);
        type(reg, R.id._edt_parentreg_pwd1, AppDriver.PASSWORD);
        type(reg, R.id._edt_parentreg_otp, pick.apply(AppDriver.server().lastSmsCode(phone)));
        ((CompoundButton) reg.findViewById(R.id.regest_check)).setChecked(true);
        click(reg, R.id._btn_parentreg_reg);
    }

    private static void passCaptcha() {
        // Takes the latest dialog and checks that its WebView loaded the captcha page. It then
        // calls the bridge's getData with a passing result, as the page would, and idling runs
        // what the screen does with that result.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.dialogWebView);
        assertEquals("file:///android_asset/captcha.html", shadowOf(page).getLastLoadedUrl());
        ((JsBridge) shadowOf(page).getJavascriptInterface("jsBridge"))
                .getData("{\"ret\":0,\"ticket\":\"t0ken\",\"randstr\":\"@r4nd\"}");
        AppDriver.idle();
    }

    private static String toast() {
        // Reads tv_txt from the custom toast view, or returns empty when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_txt)).getText().toString();
    }

    private static String dialogText(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment");
        // Returns empty while the dialog is absent or its view is not yet made, so waitFor can
        // poll this before the dialog appears.
        return dialog == null || dialog.getView() == null ? ""
                : ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString();
    }
}
