/*
 * Exercises the Mine tab and the screens it leads to under Robolectric against the local test
 * server. UI taps are mixed with direct HTTP calls that carry the session cookie, either to set up
 * state or to check what the server kept. next and open turn a click's started intent into a
 * running activity. logIn goes through the real login screen and waits for
 * Applications.sessionKey. mine logs in and switches to the Mine tab, and profile and settings
 * open the screens beneath it. Tests that publish a newer app version on the server put back 1.0.1
 * in a finally block, so later tests see the seed version.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.fragment.MineFragment;
import com.gl.srpb.ui.job.CropImageActivity;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.set.AboutUsActivity;
import com.gl.srpb.ui.set.ActivityHelp;
import com.gl.srpb.ui.set.CallUsActivity;
import com.gl.srpb.ui.set.MyCenterActivity;
import com.gl.srpb.ui.set.ReportActivity;
import com.gl.srpb.ui.tim.TUIActivity;
import com.gl.srpb.ui.userInfo.AchievementDeatilActivity;
import com.gl.srpb.ui.userInfo.EditNameActivity;
import com.gl.srpb.ui.userInfo.ExperiencesDetailActiivty;
import com.gl.srpb.ui.userInfo.ModifyDataActivity;
import com.gl.srpb.ui.userInfo.ModifyPasswordActivity;
import com.gl.srpb.ui.userInfo.ModifyPhoneActivity;
import com.gl.srpb.ui.userInfo.MyAchievementActivity;
import com.gl.srpb.ui.userInfo.MyExperiencesActivity;
import com.gl.srpb.ui.userInfo.MyIntegralActivity;
import com.gl.srpb.ui.userInfo.MySchoolListActivity;
import com.gl.srpb.ui.userInfo.MyenergyValueActivity;
import com.gl.srpb.ui.userInfo.SighInRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import app.network.progress.ApiClient;
import app.network.progress.ProgressListener;
import app.util.SpUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The Mine tab and the screens it opens, each job from the launcher against stubs/api-server. */
public class MineJobsTest extends AppTest {

    /** The intent of the activity from started last of this type (earlier ones in the queue are skipped). */
    private static Intent next(Activity from, Class<? extends Activity> type) {
        // A one-element array lets the waitFor lambda keep the match between calls.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> {
            // Each call of the lambda takes one intent off the shadow's queue. An intent that is
            // null, has no component or names another class is dropped for good. The first intent
            // for type ends the wait.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Brings up the activity that a click on from started. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup() runs the new activity through create, start and resume with the intent that
        // launched it.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Starts the app from its launcher, as AppDriver.start does, keeping the main screen's lifecycle at hand. */
    private static ActivityController<MainUI> launch() {
        // Returning the controller lets tests pause and resume the main screen and so rerun its
        // lifecycle callbacks.
        return Robolectric.buildActivity(MainUI.class, next(AppDriver.splash(), MainUI.class)).setup();
    }

    /** Starts the app, logs this user in and shows the Mine tab. */
    static MineFragment mine(MainUI main, String phone) {
        // Logs in through LoginActivity, then checks the Mine radio button. The idle lets the tab
        // switch add its fragment before the lookup by tag "tab3".
        logIn(phone, AppDriver.PASSWORD);
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    static String toast() {
        AppDriver.idle();
        // Returns an empty string, not null, when no toast has been shown, so callers can compare
        // with equals directly.
        if (ShadowToast.getLatestToast() == null) return "";
        View v = ShadowToast.getLatestToast().getView();
        // A toast with no custom view is read through the shadow's text. Otherwise tv_txt in its
        // layout is read.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.tv_txt)).getText().toString();
    }

    /** Clicks the first shown view whose text is text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        // A tap on a label that takes no clicks reaches the row around it.
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    private static View find(View v, String text) {
        // Depth first in child order; returns the first view whose text matches, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String texts(Activity a) {
        return AppDriver.visibleTexts(a.getWindow().getDecorView());
    }

    /** Logs in on the login screen with this password; returns once the server granted a session. */
    static void logIn(String phone, String pwd) {
        // Clearing the key first makes the wait below see the key of this login, not one left from
        // an earlier session.
        Applications.sessionKey = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.type(login, R.id._edt_login_num, phone);
        AppDriver.type(login, R.id._edt_login_pwd, pwd);
        ((CompoundButton) login.findViewById(R.id.login_check)).setChecked(true);
        AppDriver.click(login, R.id._btn_login_login);
        // A refused login never sets the key, so that case ends in the wait rather than in an
        // assertion here.
        AppDriver.waitFor(() -> !Applications.sessionKey.isEmpty());
    }

    /** Calls the server as the signed-in user (for setting up state the app has other screens for). */
    private static String call(String path, String json) throws Exception {
        // A POST of the JSON body with the session cookie set from Applications.sessionKey. IO
        // failures are thrown to the caller, and the response is closed by try-with-resources.
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + path)
                .header("Cookie", "SessionKey=" + Applications.sessionKey)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static ModifyDataActivity profile(MainUI main) {
        // Each call makes a fresh user, so the profile starts from the server's defaults.
        MineFragment mine = mine(main, AppDriver.newUser());
        mine.tvName.performClick();
        return open(main, ModifyDataActivity.class);
    }

    private static MyCenterActivity settings(MineFragment mine) {
        mine.getView().findViewById(R.id.ll_mine_setting).performClick();
        return open((Activity) mine.getActivity(), MyCenterActivity.class);
    }

    @Test
    public void mineShowsUserAndNicknameChangeReachesServer() {
        MainUI main = AppDriver.start();
        String phone = AppDriver.newUser();
        MineFragment mine = mine(main, phone);
        // A new user is named 学员 followed by the phone from index 7 on; for an 11-digit number
        // that is its last four digits.
        assertEquals("学员" + phone.substring(7), mine.tvName.getText().toString());
        mine.tvName.performClick();
        ModifyDataActivity data = open(main, ModifyDataActivity.class);
        AppDriver.click(data, R.id.ll_true_name);
        EditNameActivity edit = open(data, EditNameActivity.class);
        AppDriver.type(edit, R.id.et_NameId, "小明");
        AppDriver.click(edit, R.id.tv_queren);
        AppDriver.waitFor(edit::isFinishing);
        // Clearing the stored name and logging in again means the "小明" read back can only have
        // come from the server's login reply.
        SpUtils.putString(main, "user", "");
        logIn(phone, AppDriver.PASSWORD);
        assertEquals("小明", SpUtils.getString(main, "user"));
    }

    @Test
    public void emptyNicknameAndUnmatchedPasswordsAreRefused() {
        ModifyDataActivity data = profile(AppDriver.start());
        AppDriver.click(data, R.id.ll_true_name);
        EditNameActivity edit = open(data, EditNameActivity.class);
        // A name of only spaces is refused like an empty one, and the edit screen stays open.
        AppDriver.type(edit, R.id.et_NameId, "  ");
        AppDriver.click(edit, R.id.tv_queren);
        assertEquals("请输入你的名字方便同学们快速找到你", toast());
        assertFalse(edit.isFinishing());

        AppDriver.click(data, R.id.ll_pw);
        ModifyPasswordActivity pwd = open(data, ModifyPasswordActivity.class);
        AppDriver.type(pwd, R.id._edt_pwdfb_old, AppDriver.PASSWORD);
        AppDriver.type(pwd, R.id._edt_pwdfb_new, AppDriver.PASSWORD);
        AppDriver.click(pwd, R.id._btn_pwdfb_submit);
        // A new password equal to the old one is flagged as an error on the new-password field
        // itself.
        assertEquals("新旧密码不能一致呦", pwd.edtNewPwd.getError().toString());
        AppDriver.type(pwd, R.id._edt_pwdfb_new, "newpass88");
        AppDriver.type(pwd, R.id._edt_pwdfb_new_retype, "newpass89");
        AppDriver.click(pwd, R.id._btn_pwdfb_submit);
        // Mismatched retypes put an error on the retype field and leave the submit button enabled.
        assertTrue(pwd.edtRetypePwd.getError() != null);
        assertTrue(pwd.btnSubmit.isEnabled());
    }

    @Test
    public void passwordChangeThenLogInWithIt() {
        MainUI main = AppDriver.start();
        String phone = AppDriver.newUser();
        mine(main, phone).tvName.performClick();
        ModifyDataActivity data = open(main, ModifyDataActivity.class);
        AppDriver.click(data, R.id.ll_pw);
        ModifyPasswordActivity pwd = open(data, ModifyPasswordActivity.class);
        AppDriver.type(pwd, R.id._edt_pwdfb_old, "wrongpass1");
        AppDriver.type(pwd, R.id._edt_pwdfb_new, "newpass88");
        AppDriver.type(pwd, R.id._edt_pwdfb_new_retype, "newpass88");
        AppDriver.click(pwd, R.id._btn_pwdfb_submit);
        // A wrong old password is refused by the server in a SingleDialogFragment. It is dismissed
        // and idled away so that the second wait below can only see a new dialog.
        AppDriver.waitFor(() -> pwd.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment") != null);
        DialogFragment refused = (DialogFragment) pwd.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment");
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(refused.getDialog().getWindow().getDecorView()).contains("旧密码不正确"));
        refused.dismiss();
        AppDriver.idle();
        AppDriver.type(pwd, R.id._edt_pwdfb_old, AppDriver.PASSWORD);
        AppDriver.click(pwd, R.id._btn_pwdfb_submit);
        AppDriver.waitFor(() -> pwd.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment") != null);
        // Logging in with the new password completes only if the server stored it.
        logIn(phone, "newpass88");
    }

    @Test
    public void phoneChangeWithSmsCode() {
        MainUI main = AppDriver.start();
        ModifyDataActivity data = profile(main);
        AppDriver.click(data, R.id.ll_bind_number);
        ModifyPhoneActivity phone = open(data, ModifyPhoneActivity.class);
        // The new number is the fresh one with a leading 139 swapped for 137.
        String newPhone = AppDriver.newUser().replaceFirst("^139", "137");
        AppDriver.type(phone, R.id._edt_new_mobile, newPhone);
        AppDriver.click(phone, R.id._btn_modifMob_otp);
        // The server keeps the last code it sent to each number; the code is read from there and
        // typed in as a user would.
        AppDriver.waitFor(() -> AppDriver.server().lastSmsCode(newPhone) != null);
        AppDriver.type(phone, R.id._edt_otp, AppDriver.server().lastSmsCode(newPhone));
        AppDriver.click(phone, R.id._btn_mob_modif);
        AppDriver.waitFor(phone::isFinishing);
        // The app's stored phone must already be the new one when the screen closes.
        assertEquals(newPhone, SpUtils.getString(main, "phone"));
        logIn(newPhone, AppDriver.PASSWORD);
    }

    @Test
    public void cancelAccountRemovesItOnServer() throws Exception {
        MainUI main = AppDriver.start();
        String phone = AppDriver.newUser();
        mine(main, phone).tvName.performClick();
        ModifyDataActivity data = open(main, ModifyDataActivity.class);
        AppDriver.click(data, R.id.tv_zhuxiao);
        AppDriver.idle();
        // The confirm dialog is found by tag; its right button confirms.
        View dialog = data.getSupportFragmentManager().findFragmentByTag("CancellAccountDialog").getView();
        dialog.findViewById(R.id.tv_rightBtn).performClick();
        String[] reply = new String[1];
        // Repeats a raw login for the old account until the server's reply says it is not
        // registered. Exceptions are wrapped so the lambda needs no throws clause.
        AppDriver.waitFor(() -> {
            try {
                return (reply[0] = call("user/login", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + AppDriver.PASSWORD
                        + "\",\"loginType\":\"2\"}")).contains("尚未注册");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void avatarFromGalleryIsUploadedAndSaved() throws Exception {
        MainUI main = AppDriver.start();
        String phone = AppDriver.newUser();
        mine(main, phone).tvName.performClick();
        ModifyDataActivity data = open(main, ModifyDataActivity.class);
        // Storage and camera are granted before the avatar row is tapped.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppDriver.click(data, R.id.ll_header);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        // Choosing the gallery must start an ACTION_PICK for a result.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8 by 8 PNG written to the cache directory stands in as the picked picture.
        File png = new File(data.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding the pick result back makes the screen start the cropper for a result.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        // The cropper is built from the crop intent. Saving puts the cropped file's path in its
        // result, and that result is handed back to the profile screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        AppDriver.click(cropper, R.id.gl_modify_avatar_save);
        File cropped = new File(shadowOf(cropper).getResultIntent().getStringExtra("path"));
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The avatar url is saved under "tupianlujin" once the upload is done. It is then cleared,
        // and a fresh login must restore the same url from the server.
        AppDriver.waitFor(() -> !SpUtils.getString(main, "tupianlujin").isEmpty());
        String url = SpUtils.getString(main, "tupianlujin");
        SpUtils.putString(main, "tupianlujin", "");
        logIn(phone, AppDriver.PASSWORD);
        assertEquals(url, SpUtils.getString(main, "tupianlujin"));
        // The uploaded file, fetched back from its url, must be as long as the cropped file.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(cropped.length(), r.body().bytes().length);
        }
    }

    @Test
    public void signInOnceADayAndSeeThePoints() {
        // launch keeps the controller so the end of the test can pause and resume the main screen.
        ActivityController<MainUI> app = launch();
        MainUI main = app.get();
        MineFragment mine = mine(main, AppDriver.newUser());
        MyCenterActivity center = settings(mine);
        clickText(center.getWindow().getDecorView(), "签到记录");
        SighInRecordActivity sign = open(center, SighInRecordActivity.class);
        // "立即签到" on the top-right button means today is not yet signed.
        AppDriver.waitFor(() -> "立即签到".contentEquals(sign.main_top_right.getText()));
        AppDriver.click(sign, R.id.main_top_right);
        // Signing earns 5, shown once the server answers; the button then reads as signed, with a
        // streak of 1 day.
        AppDriver.waitFor(() -> "5".contentEquals(sign.tv_fenshu.getText()));
        assertEquals("已签到", sign.main_top_right.getText().toString());
        assertEquals("已连续签到1天", sign.textView4.getText().toString());
        // A month whose days reach a sixth week shows its last day there.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // getDayOfWeek is 1 for Monday to 7 for Sunday, so % 7 gives day 1's column in a
        // Sunday-first grid. A month spills into a sixth row when that column plus its length
        // exceeds 35. For example, 31 days from a Friday: 5 + 31 = 36. Until such a month is
        // reached, btn_right steps the calendar forward one month.
        while (month.getDayOfWeek().getValue() % 7 + month.lengthOfMonth() <= 35) {
            AppDriver.click(sign, R.id.btn_right);
            month = month.plusMonths(1);
        }
        LocalDate last = month.withDayOfMonth(month.lengthOfMonth());
        // The last day sits in row 5, the sixth, in its day-of-week column, and getDate must
        // return it in LocalDate's yyyy-MM-dd form.
        assertEquals(last.toString(), sign.calendar.getDate(5, last.getDayOfWeek().getValue() % 7));

        clickText(center.getWindow().getDecorView(), "签到记录");
        SighInRecordActivity again = open(center, SighInRecordActivity.class);
        // Reopened, the screen already shows today as signed, and a second tap only brings the
        // once-a-day toast.
        AppDriver.waitFor(() -> "已签到".contentEquals(again.main_top_right.getText()));
        AppDriver.click(again, R.id.main_top_right);
        assertEquals("今日已签到,明天再来吧!", toast());

        mine.getView().findViewById(R.id.tv_mine_jifen).performClick();
        MyIntegralActivity points = open(main, MyIntegralActivity.class);
        // The points list holds two rows, one of them "每日签到".
        AppDriver.waitFor(() -> points.recy.getAdapter().getItemCount() == 2);
        assertTrue(texts(points), texts(points).contains("每日签到"));
        // Pausing and resuming the main screen reruns its resume path, after which the Mine tab
        // shows the 5 reading-energy points.
        app.pause().resume();
        assertEquals("5阅读能量值", mine.tvReadCount.getText().toString());
    }

    @Test
    public void readingStatisticsShowTheUsersTotals() {
        MainUI main = AppDriver.start();
        MineFragment mine = mine(main, AppDriver.newUser());
        mine.tvReadCount.performClick();
        MyExperiencesActivity stats = open(main, MyExperiencesActivity.class);
        // For a fresh user the no-data view turns visible and the energy total reads "0".
        AppDriver.waitFor(() -> stats.rela_nodate.getVisibility() == View.VISIBLE);
        TextView total = stats.findViewById(R.id.tv_all_energy);
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void achievementAsksForTheRealNameThenOpensTheCertificateAndItsPrizeTab() throws Exception {
        AchievementDeatilActivity detail = certificate();
        // btn_classjob moves the pager to page 1. Its WebView must have loaded the getPrizeUrl of
        // the first achievement the server lists.
        AppDriver.click(detail, R.id.btn_classjob);
        assertEquals(1, detail.viewpager.getCurrentItem());
        String prize = com.google.gson.JsonParser.parseString(call("v1/mobile/achievement/my_achievement_list.mo", "{}")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("memberAchievementList").get(0).getAsJsonObject().get("getPrizeUrl").getAsString();
        assertEquals(prize, shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Finishes a course, names the certificate's holder and opens the certificate from the settings' achievements. */
    private static AchievementDeatilActivity certificate() throws Exception {
        MainUI main = AppDriver.start();
        MineFragment mine = mine(main, AppDriver.newUser());
        // Marks chapters 1011 to 1013 of course 101 with studyStatus 2 straight on the server,
        // which is enough for one achievement row below.
        for (String chapter : new String[]{"1011", "1012", "1013"}) {
            call("v1/course/study", "{\"courseId\":\"101\",\"chapterId\":\"" + chapter + "\",\"studyStatus\":\"2\"}");
        }
        MyCenterActivity center = settings(mine);
        clickText(center.getWindow().getDecorView(), "我的成就");
        MyAchievementActivity list = open(center, MyAchievementActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list is laid out at 1080 by 1920 so that row 0 has a holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.idle();
        // Opening an achievement first asks for the holder's real name in a dialog; submitting it
        // opens the detail screen.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((TextView) nameDialog.findViewById(R.id.edit)).setText("张小明");
        nameDialog.findViewById(R.id.tv_submit).performClick();
        AchievementDeatilActivity detail = open(list, AchievementDeatilActivity.class);
        // The name must be stored on the server as the achievement's trueName.
        assertTrue(call("v1/mobile/achievement/my_achievement_list.mo", "{}").contains("\"trueName\":\"张小明\""));
        ImageView certificate = detail.findViewById(R.id.imgView);
        // The detail is returned only once the certificate image has a drawable.
        AppDriver.waitFor(() -> certificate.getDrawable() != null);
        return detail;
    }

    @Test
    public void certificateDownloadEndsAndShareReportsNoWechatClient() throws Exception {
        AchievementDeatilActivity detail = certificate();
        AppDriver.click(detail, R.id.linear_download);
        // The loading dialog is taken as soon as the download is tapped; its closing marks the
        // download's end.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppDriver.waitFor(() -> !loading.isShowing());
        AppDriver.click(detail, R.id.linear_share);
        // The share dialog is a framework DialogFragment, so it is found through
        // getFragmentManager, not the support manager.
        android.app.DialogFragment share = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("share");
        share.getView().findViewById(R.id.rel_wechat).performClick();
        assertEquals("请先安装微信客户端", toast());
        // With no WeChat client the toast appears and the share dialog stays open.
        assertTrue(share.getDialog().isShowing());
    }

    @Test
    public void settingsAboutChecksTheVersion() {
        MainUI main = AppDriver.start();
        MyCenterActivity center = settings(mine(main, AppDriver.newUser()));
        clickText(center.getWindow().getDecorView(), "关于我们");
        AboutUsActivity about = open(center, AboutUsActivity.class);
        clickText(about.getWindow().getDecorView(), "检查更新");
        AppDriver.waitFor(() -> "当前版本已经是最新了".equals(toast()));
    }

    @Test
    public void logOutReturnsTheTabsToLoggedOut() {
        ActivityController<MainUI> app = launch();
        MineFragment mine = mine(app.get(), AppDriver.newUser());
        MyCenterActivity center = settings(mine);
        // The main screen is paused before logging out and resumed after, so the Mine tab
        // refreshes into its logged-out views on resume.
        app.pause();
        clickText(center.getWindow().getDecorView(), "退出登录");
        assertTrue(center.isFinishing());
        app.resume();
        assertEquals(View.VISIBLE, mine.llLogining.getVisibility());
        assertEquals(View.GONE, mine.llLoginend.getVisibility());
        assertTrue(Applications.sessionKey.isEmpty());
    }

    @Test
    public void energyReportAndCourseDetailFromReadingStatistics() throws Exception {
        MainUI main = AppDriver.start();
        MineFragment mine = mine(main, AppDriver.newUser());
        // Chapter 1011 is the only one studied, so course 101 should count one studied and two not
        // studied.
        call("v1/course/study", "{\"courseId\":\"101\",\"chapterId\":\"1011\",\"studyStatus\":\"2\"}");
        mine.tvReadCount.performClick();
        MyExperiencesActivity stats = open(main, MyExperiencesActivity.class);
        AppDriver.waitFor(() -> stats.recy.getAdapter().getItemCount() == 2);
        // Laid out at 1080 by 1920 so row 1 has a holder to click.
        stats.recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        stats.recy.layout(0, 0, 1080, 1920);
        stats.recy.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExperiencesDetailActiivty detail = open(stats, ExperiencesDetailActiivty.class);
        AppDriver.waitFor(() -> texts(detail).contains("已学习1个"));
        assertTrue(texts(detail), texts(detail).contains("未学习2个"));

        stats.findViewById(R.id.tv_tigao_energy_msg).performClick();
        MyenergyValueActivity energy = open(stats, MyenergyValueActivity.class);
        // Each wait covers text that loads after its tab is shown; the bar chart is awaited as one
        // child of its frame.
        AppDriver.waitFor(() -> texts(energy).contains("未完成作品 2 份") && texts(energy).contains("分数 : 33分"));
        FrameLayout bars = energy.findViewById(R.id.fl_layout_tttttt);
        AppDriver.waitFor(() -> bars.getChildCount() == 1);
        AppDriver.click(energy, R.id.rl_bookDetail_plan);
        AppDriver.waitFor(() -> texts(energy).contains("已完成0份作品"));
        AppDriver.click(energy, R.id.rl_bookDetail_teacher);
        AppDriver.waitFor(() -> texts(energy).contains("阅读字数 : 0.4万") && texts(energy).contains("100%"));
    }

    @Test
    public void myClassesListTheCoursesClass() throws Exception {
        MainUI main = AppDriver.start();
        MineFragment mine = mine(main, AppDriver.newUser());
        // A chapter of course 2000889 at studyStatus 1 is enough for one class in the list, and
        // for "classCount" to be stored as "1".
        call("v1/course/study", "{\"courseId\":\"2000889\",\"chapterId\":\"1021\",\"studyStatus\":\"1\"}");
        MyCenterActivity center = settings(mine);
        clickText(center.getWindow().getDecorView(), "我的班级");
        MySchoolListActivity classes = open(center, MySchoolListActivity.class);
        AppDriver.waitFor(() -> classes.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("1", SpUtils.getString(main, "classCount"));
        AppDriver.click(classes, R.id.left_back_icon);
        assertTrue(classes.isFinishing());
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        MainUI main = AppDriver.start();
        String phone = AppDriver.newUser();
        MyCenterActivity center = settings(mine(main, phone));
        clickText(center.getWindow().getDecorView(), "关于我们");
        AboutUsActivity about = open(center, AboutUsActivity.class);
        clickText(about.getWindow().getDecorView(), "意见反馈");
        ReportActivity report = open(about, ReportActivity.class);
        clickText(report.getWindow().getDecorView(), "提交");
        assertEquals("请输入内容", toast());
        assertFalse(report.isFinishing());
        // The input has no id used here: it is taken as the first child of the screen's top
        // layout.
        ViewGroup form = (ViewGroup) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("希望增加夜间模式");
        clickText(report.getWindow().getDecorView(), "提交");
        AppDriver.waitFor(report::isFinishing);
        // The server keeps each suggestion as "<phone>: <text>".
        assertTrue(AppDriver.server().suggestions().contains(phone + ": 希望增加夜间模式"));
    }

    @Test
    public void aboutDownloadsANewVersionWithProgress() {
        MainUI main = AppDriver.start();
        MyCenterActivity center = settings(mine(main, AppDriver.newUser()));
        clickText(center.getWindow().getDecorView(), "关于我们");
        AboutUsActivity about = open(center, AboutUsActivity.class);
        // The finally block puts back version 1.0.1 even if a step fails, so later tests see the
        // seed version.
        AppDriver.server().publishVersion("1.2.0", "1");
        try {
            // Declined once, the check is asked again: the file keeps its one name.
            AppDriver.click(about, R.id.rl_layout);
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Declining is done with btn_cancel; the second prompt is accepted with btn_login.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
            AppDriver.click(about, R.id.rl_layout);
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
            AppDriver.waitFor(() -> "下载成功".equals(toast()));
            assertTrue(((TextView) about.findViewById(R.id.tv_splash_plan)).getText().toString().endsWith("正在下载新版本"));
            // The download is saved under srpb plus the version name in external storage, and must
            // not be empty.
            assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "srpb1.2.0.apk").length() > 0);
        } finally {
            AppDriver.server().publishVersion("1.0.1", "1");
        }
    }

    /** Two downloads under way at once: each reports its progress and its end to the listener it was started with. */
    @Test
    public void twoDownloadsAtOnceReportEachToItsOwnListener() {
        AppDriver.start();
        String files = "http://127.0.0.1:" + AppDriver.server().port() + "/files/";
        File apkFile = new File(android.os.Environment.getExternalStorageDirectory(), "both.apk");
        File pdfFile = new File(android.os.Environment.getExternalStorageDirectory(), "both.pdf");
        Download apk = new Download();
        Download pdf = new Download();
        // Each ApiClient is made with its own listener, and both downloads are started before
        // either is awaited.
        ApiClient.init(apk).download(files + "app/srpb-latest.apk", apkFile.getPath());
        ApiClient.init(pdf).download(files + "pdf/101-3.pdf", pdfFile.getPath());
        // ended counts both success and failure, so the sum reaching 2 means both finished either
        // way.
        AppDriver.waitFor(() -> apk.ended + pdf.ended == 2);
        assertEquals(1, apk.ended);
        // Each listener's last byte count must equal its own file's length; any crossing of
        // updates between the two would break one of these.
        assertEquals(apkFile.length(), apk.read);
        assertEquals(pdfFile.length(), pdf.read);
    }

    private static class Download implements ProgressListener {
        /**
         * Both fields are written from the download callbacks and read by the test's waits, hence
         * volatile.
         */
        volatile int ended;
        volatile long read;

        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            // Keeps only the latest count, so after the end it holds the total bytes read.
            read = bytesRead;
        }

        @Override
        public void onSuccess() {
            // Success and failure both count as an end.
            ended++;
        }

        @Override
        public void onFail(String msg) {
            ended++;
        }
    }

    @Test
    public void helpAndContactDialTheHotline() {
        MainUI main = AppDriver.start();
        MyCenterActivity center = settings(mine(main, AppDriver.newUser()));
        clickText(center.getWindow().getDecorView(), "使用帮助");
        ActivityHelp help = open(center, ActivityHelp.class);
        AppDriver.click(help, R.id.main_top_right);
        // The help screen's top-right button dials tel:010-12345678.
        assertEquals("tel:010-12345678", shadowOf(help).getNextStartedActivity().getDataString());
        clickText(center.getWindow().getDecorView(), "关于我们");
        AboutUsActivity about = open(center, AboutUsActivity.class);
        AppDriver.click(about, R.id.rl_layout_tow);
        CallUsActivity contact = open(about, CallUsActivity.class);
        AppDriver.click(contact, R.id.tvPhone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).getNextStartedActivity().getAction());
    }

    /** The chat entry is hidden while the server's newest version is this one (1.0.1, the seed); a newer one shows it. */
    @Test
    public void chatEntryHiddenForTheCurrentVersionShownAfterANewerOne() {
        String phone = AppDriver.newUser();
        // Under the seed version the chat entry is gone for this user.
        assertEquals(View.GONE, mine(AppDriver.start(), phone).llMineAlk.getVisibility());
        // Publishing 1.2.0 with "0" makes the entry show on a fresh start; the finally block puts
        // back the seed.
        AppDriver.server().publishVersion("1.2.0", "0");
        try {
            MainUI main = AppDriver.start();
            MineFragment mine = mine(main, phone);
            assertEquals(View.VISIBLE, mine.llMineAlk.getVisibility());
            mine.llMineAlk.performClick();
            // The chat screen opens but says the service is not yet available.
            assertTrue(texts(open(main, TUIActivity.class)).contains("聊天服务暂未开通"));
        } finally {
            AppDriver.server().publishVersion("1.0.1", "1");
        }
    }
}
