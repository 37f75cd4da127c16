/*
 * Robolectric tests that drive the app as a user would, against the local test server whose
 * address is held in BASE. Most tests start MainUI through AppDriver, wait in loaded() until the
 * home list has filled, then click views and follow the activity each click starts. The dialog(),
 * withText() and clickText() helpers find dialogs and texts in the view tree. The notice tests
 * feed NoticeDialogManager directly through notice() and shown(). Tests that change the server's
 * published or required version put back the default values in finally blocks, so later tests see
 * the same server state.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.noticeDialog.NoticeDataBean;
import com.gl.srpb.noticeDialog.NoticeDialogManager;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.UpdateBagActivity;
import com.gl.srpb.ui.course.activity.FineProductActivity;
import com.gl.srpb.ui.course.activity.ProductListActivity;
import com.gl.srpb.ui.fragment.HomeFragment;
import com.gl.srpb.ui.live.activity.LiveCourseActivity;
import com.gl.srpb.widget.bannerLayout.BannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import app.net.rx.RetrofitClient;
import app.network.interceptor.ResponseInterceptor;
import app.util.SpUtils;
import app.util.TimeUtils;

/** Home tab jobs from the launcher: banners, tools, sections, grade, notices, H5 pages, app update. */
public class HomeJobsTest extends AppTest {

    /**
     * Built once when the class loads, from the server's port; every expected URL in these tests
     * is built from it, so the server must keep that port for the whole run.
     */
    private static final String BASE = "http://127.0.0.1:" + AppDriver.server().port();

    @Test
    public void homeShowsTheServersBannersToolsAndSections() {
        MainUI main = AppDriver.start();
        HomeFragment home = loaded(main);
        BannerLayout banners = main.findViewById(R.id.recyclerView_banner);
        // Home's own two banners, which the banner shows twice round; the course hub's is not among them.
        AppDriver.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 4);
        // The tools' order matters here and in eachToolOpensItsTarget, which clicks them by
        // position.
        assertEquals("精品课 | 直播课 | 读书打卡 |", AppDriver.visibleTexts(main.findViewById(R.id.recyclerViewTop)));
        assertTrue(AppDriver.visibleTexts(home.recyclerView).contains("阅读课 | 更多 | 绘本精读（一） | 3 | 名著导读营 | 2"));
    }

    @Test
    public void eachToolOpensItsTarget() {
        MainUI main = AppDriver.start();
        loaded(main);
        RecyclerView tools = main.findViewById(R.id.recyclerViewTop);
        // Child positions follow the order asserted in the first test: 精品课, 直播课, 读书打卡.
        tools.getChildAt(0).performClick();
        assertEquals("精品课", AppDriver.follow(main, FineProductActivity.class).getIntent().getStringExtra("titleName"));
        tools.getChildAt(1).performClick();
        AppDriver.follow(main, LiveCourseActivity.class);
        // The third tool needs a client that the test environment lacks, so the only result is a
        // toast.
        tools.getChildAt(2).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheSectionsProductList() {
        MainUI main = AppDriver.start();
        loaded(main);
        // findViewById returns the first tvMore, which belongs to the first section, 阅读课, with
        // sale product type "1".
        AppDriver.click(main, R.id.tvMore);
        Intent list = AppDriver.follow(main, ProductListActivity.class).getIntent();
        assertEquals("阅读课", list.getStringExtra("titleName"));
        assertEquals("1", list.getStringExtra("saleProductType"));
    }

    @Test
    public void chosenGradeIsSavedOnTheServerAndKept() {
        // A new user has no grade yet, so the home asks for one.
        AppDriver.logIn(AppDriver.newUser());
        MainUI main = AppDriver.start();
        loaded(main);
        AppDriver.waitFor(() -> dialog(main, "SelectGradeDialogFragment") != null);
        DialogFragment grades = dialog(main, "SelectGradeDialogFragment");
        // The grade dialog cannot be dismissed, so the user must pick a grade.
        assertFalse(grades.isCancelable());
        clickText(grades.getView(), "五年级");
        assertNull(dialog(main, "SelectGradeDialogFragment"));
        assertEquals("五年级", ((TextView) main.findViewById(R.id.tv_title_head)).getText().toString());

        // The second start keeps the same login; the grade now comes from the server, so the
        // dialog must not show.
        MainUI again = AppDriver.start();
        HomeFragment home2 = loaded(again);
        AppDriver.idle();
        assertNull(dialog(again, "SelectGradeDialogFragment"));
        // the server keeps the grade and puts that grade's courses first
        assertTrue(AppDriver.visibleTexts(home2.recyclerView).contains("更多 | 名著导读营"));
        AppDriver.click(again, R.id.tv_title_head);
        View picker = dialog(again, "SelectGradeDialogFragment").getView();
        // In the picker, the saved grade is drawn in opaque white and the others in dark grey
        // 0xFF252533 (ARGB).
        assertEquals(0xFFFFFFFF, withText(picker, "五年级").getCurrentTextColor());
        assertEquals(0xFF252533, withText(picker, "四年级").getCurrentTextColor());
    }

    @Test
    public void refreshWithoutNetworkSaysSoAndStops() {
        MainUI main = AppDriver.start();
        HomeFragment home = loaded(main);
        // With no active network info, the app's connectivity check reports no network.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.refreshLayout.autoRefresh();
        AppDriver.idle();
        assertEquals("没有网络，请连接网络", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_txt)).getText());
        // The refresh must end and not stay open after the failed check.
        assertFalse(home.refreshLayout.getState().isOpening);
    }

    @Test
    public void onceNoticeOpensItsPageAndDoesNotShowAgain() {
        // The grade is stored in preferences before the start, so the home loads with a grade
        // already chosen.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userGradeNum", "2");
        MainUI main = AppDriver.start();
        loaded(main);
        AppDriver.waitFor(() -> dialog(main, "NoticeDialogManager") != null);
        // Tapping the notice image opens its page; posterId H3001 is the id the server gives that
        // notice.
        dialog(main, "NoticeDialogManager").getView().findViewById(R.id.iv_bg).performClick();
        Intent page = AppDriver.follow(main, JSWebViewActivity.class).getIntent();
        assertEquals(BASE + "/files/h5/banner-2.html", page.getStringExtra("url"));
        assertEquals("H3001", page.getStringExtra("posterId"));

        // This notice has the once rule, so a new start after it was shown must not show it again.
        MainUI again = AppDriver.start();
        loaded(again);
        AppDriver.idle();
        assertNull(dialog(again, "NoticeDialogManager"));
    }

    /** once / daily / every time / blocked after a tap (cut-off) / every N days counted from openDate. */
    @Test
    public void noticeRulesDecideWhichNoticesShow() {
        // A bare FragmentActivity is enough to host the notice dialogs, without the app's home.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One day in milliseconds is 86,400,000; it is used to set the open dates of the
        // every-N-days notices relative to now.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        // Rules by alertType: 1 once, 2 daily, 3 every time, 4 every daysApart days from openDate;
        // blockType "1" marks the one that is cut off after a tap.
        List<NoticeDataBean> notices = List.of(notice("once", "1", "0", null, null), notice("daily", "2", "0", null, null),
                notice("every", "3", "0", null, null), notice("cut", "3", "1", null, null),
                notice("n0", "4", "0", "2", TimeUtils.formatDate(now)), notice("n3", "4", "0", "2", TimeUtils.formatDate(now - 3 * day)),
                notice("n1", "4", "0", "2", TimeUtils.formatDate(now - day)), notice("future", "4", "0", "2", TimeUtils.formatDate(now + day)));
        // On the first pass every notice shows except n1, opened one day ago, and future, opened
        // tomorrow; n0 and n3, opened today and three days ago, both show.
        assertEquals(List.of("once", "daily", "every", "cut", "n0", "n3"), shown(activity, notices));
        // On the second pass only "every" is left: once and daily have already shown, cut was
        // tapped, and n0 and n3 were shown today.
        assertEquals(List.of("every"), shown(activity, notices));
    }

    @Test
    public void bannerOpensItsH5PageWithTheBridges() {
        MainUI main = AppDriver.start();
        loaded(main);
        BannerLayout banner = main.findViewById(R.id.recyclerView_banner);
        AppDriver.waitFor(() -> banner.getAdapter() != null);
        // The banner's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        AppDriver.waitFor(() -> pages.getChildCount() > 0);
        View first = pages.getChildAt(0);
        // Picks a child whose adapter position is 0 modulo the item count, which is the first
        // banner; if none matches, the first child is kept.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAdapterPosition(pages.getChildAt(i)) % banner.getAdapter().getItemCount() == 0) first = pages.getChildAt(i);
        }
        first.findViewById(R.id.image).performClick();
        JSWebViewActivity h5 = AppDriver.follow(main, JSWebViewActivity.class);
        // The H5 page puts its WebView as the first child of the content root.
        WebView web = (WebView) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(BASE + "/files/h5/banner-1.html", shadowOf(web).getLastLoadedUrl());
        // The page registers the "nav" bridge on the WebView for its JavaScript.
        assertNotNull(shadowOf(web).getJavascriptInterface("nav"));
    }

    /** A version released while the app runs: pull to refresh brings the prompt; the download ends in the installer. */
    @Test
    public void updatePromptDownloadsWithProgressAndInstalls() {
        MainUI main = AppDriver.start();
        HomeFragment home = loaded(main);
        AppDriver.idle();
        // No prompt appears before a newer version is published.
        assertNull(dialog(main, "UpdateAppDialogFragment"));
        // The new version is published while the app runs, so only the refresh below can find it.
        AppDriver.server().publishVersion("1.2.0", "1");
        try {
            home.refreshLayout.autoRefresh();
            AppDriver.waitFor(() -> dialog(main, "UpdateAppDialogFragment") != null);
            View prompt = dialog(main, "UpdateAppDialogFragment").getView();
            assertEquals("v1.2.0", ((TextView) prompt.findViewById(R.id.tv_version)).getText().toString());
            // Storage permissions are granted before tapping OK, which starts the download.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            prompt.findViewById(R.id.tv_ok).performClick();
            // Runs the pending transactions so that DownLoadFragment is attached before it is
            // looked up.
            main.getSupportFragmentManager().executePendingTransactions();
            TextView percent = dialog(main, "DownLoadFragment").getView().findViewById(R.id.tvPercent);
            // A one-element array lets the lambda hand the started intent back to the test.
            Intent[] install = new Intent[1];
            AppDriver.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
            // Once the installer starts, the progress text must read 100%.
            assertEquals("100%", percent.getText().toString());
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The APK is shared through the app's FileProvider authority.
            assertEquals("com.gl.srpb.fileprovider", install[0].getData().getAuthority());
            assertTrue(new File(main.getExternalCacheDir(), "Download/srpb-latest.apk").length() > 0);
        } finally {
            // Restores the default published version even when an assertion fails.
            AppDriver.server().publishVersion("1.0.1", "1");
        }
    }

    /**
     * The server stops serving this version: its -100 opens the update page, forced, whose download ends in the installer.
     * RetrofitClient keeps the Application of the JVM's first request, whose started pages a later test cannot see, so the
     * app's index request goes through the app's ResponseInterceptor on this test's Application.
     */
    @Test
    public void retiredVersionOpensTheUpdatePageWhichInstalls() throws Exception {
        AppDriver.server().publishVersion("1.2.0", "2");
        AppDriver.server().requireVersion("1.2.0");
        try {
            // Starts from the splash, whose index request gets the server's -100.
            AppDriver.splash();
            Intent[] open = new Intent[1];
            AppDriver.waitFor(() -> (open[0] = startedThroughTheAppsClient()) != null);
            // The captured intent is used to build the update page here, since a started activity
            // is only recorded, not launched.
            UpdateBagActivity page = Robolectric.buildActivity(UpdateBagActivity.class, open[0]).setup().get();
            assertEquals("v1.2.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
            // Without the close icon the update cannot be skipped.
            assertEquals(View.GONE, page.findViewById(R.id.iv_close).getVisibility());
            AppDriver.click(page, R.id.tv_ok);
            Intent[] install = new Intent[1];
            AppDriver.waitFor(() -> (install[0] = shadowOf(page).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(new File(page.getExternalCacheDir(), "Download/srpb-latest.apk").length() > 0);
        } finally {
            // Restores the default required and published versions for later tests.
            AppDriver.server().requireVersion("1.0.0");
            AppDriver.server().publishVersion("1.0.1", "1");
        }
    }

    /**
     * The page that the app's ResponseInterceptor last started. RetrofitClient is made once per run, so its interceptor
     * holds the Application of the test that first used it, and Android records the start on that Application's thread.
     */
    private static Intent startedThroughTheAppsClient() {
        try {
            // Retrofit's service is a dynamic proxy whose handler is an inner class; its synthetic
            // this$0 field points to the Retrofit instance.
            Object handler = Proxy.getInvocationHandler(RetrofitClient.getInstance().getApiService());
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            // The call factory is cast to OkHttpClient to reach its network interceptors.
            for (Interceptor i : ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).networkInterceptors()) {
                if (i instanceof ResponseInterceptor) {
                    Field context = ResponseInterceptor.class.getDeclaredField("context");
                    context.setAccessible(true);
                    // The interceptor's context is an Application; its base context carries the
                    // mMainThread field.
                    Context base = ((ContextWrapper) context.get(i)).getBaseContext();
                    Field thread = base.getClass().getDeclaredField("mMainThread");
                    thread.setAccessible(true);
                    Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivity");
                    next.setAccessible(true);
                    // Reads the next started activity from the shadow of that thread's
                    // Instrumentation, which is where the start was recorded.
                    return (Intent) next.invoke(Shadow.extract(((ActivityThread) thread.get(base)).getInstrumentation()));
                }
            }
            // Without a ResponseInterceptor there is no start to report.
            return null;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    private static HomeFragment loaded(MainUI main) {
        // The home tab is the fragment tagged "tab0".
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // An item count above one means the server's data has arrived, not just a header.
        AppDriver.waitFor(() -> home.recyclerView.getAdapter() != null && home.recyclerView.getAdapter().getItemCount() > 1);
        return home;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog that is detached or being removed counts as gone, so a just-dismissed dialog
        // reads as null.
        return d != null && d.isAdded() && !d.isRemoving() ? d : null;
    }

    private static TextView withText(View root, String text) {
        // contentEquals compares any CharSequence, so styled text matches as well; the search is
        // depth-first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the clickable view that holds the text. */
    private static void clickText(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idles so the click's effects, such as closing a dialog, have finished before the next
        // check.
        AppDriver.idle();
    }

    private static NoticeDataBean notice(String id, String alertType, String blockType, String daysApart, String openDate) {
        NoticeDataBean n = new NoticeDataBean();
        n.setDdId(id);
        n.setAlertType(alertType);
        n.setBlockType(blockType);
        n.setDaysApart(daysApart);
        n.setOpenDate(openDate);
        // The id is appended to the image URL after a "?", so shown() can read back which notice a
        // dialog displays.
        n.setDdImgUrl(BASE + "/files/img/notice-1.png?" + id);
        n.setUrl(BASE + "/files/h5/banner-2.html");
        return n;
    }

    /** Runs the notices through a fresh manager, as a new start would; closes each shown one, taps the "cut" one. */
    private static List<String> shown(FragmentActivity activity, List<NoticeDataBean> notices) {
        NoticeDialogManager manager = NoticeDialogManager.init().setContext(activity);
        // Notices are added straight to the manager's list rather than loaded from the server.
        manager.listNotice.addAll(notices);
        manager.handleDataBean();
        List<String> shown = new ArrayList<>();
        AppDriver.idle();
        // After each click the loop idles so the next queued notice can appear; it stops when no
        // notice dialog is left.
        for (DialogFragment d; (d = dialog(activity, "NoticeDialogManager")) != null; AppDriver.idle()) {
            // The greedy pattern strips everything up to the last "?", leaving the notice id.
            String id = d.getArguments().getString("resoure").replaceAll(".*\\?", "");
            shown.add(id);
            // The cut notice is tapped on its image, which blocks it afterwards; every other
            // notice is closed.
            d.getView().findViewById("cut".equals(id) ? R.id.iv_bg : R.id.iv_close).performClick();
        }
        return shown;
    }
}
