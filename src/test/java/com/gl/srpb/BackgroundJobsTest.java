package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.userInfo.MyExperiencesActivity;

import app.collect.StatisticsSaver;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Usage statistics from the base lifecycle uploaded to the server; swipe-back on the base activity. */
public class BackgroundJobsTest extends AppTest {
    private static final int[] TABS = {R.id.rb_tab_course, R.id.rb_tab_works, R.id.rb_tab_mine, R.id.rb_tab_home};

    /** The record lines the server has received on its log endpoint. */
    private static String serverLog() {
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/v1/log/list.htm").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Mine tab, then its reading-energy entry (open without a login). */
    private static MyExperiencesActivity openExperiences(MainUI main) {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        AppDriver.click(main, R.id.tv_read_count);
        // AppDriver.follow's condition takes the intent, and waitFor asks it twice: peek, then take.
        AppDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyExperiencesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyExperiencesActivity.class, next).setup().get();
    }

    @Test
    public void pagesAndClicksAreRecordedAndUploaded() {
        MainUI main = AppDriver.start();
        MyExperiencesActivity exp = openExperiences(main);
        AppDriver.click(exp, R.id.tv_tigao_energy_msg);
        exp.finish();
        AppDriver.idle();
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Each tab switch records a leave, a stay and an enter; a full batch of 50 is written and uploaded.
        for (int i = 0; i < 30 && !serverLog().contains("MyExperiencesActivity/tv_tigao_energy_msg"); i++) {
            tabs.check(TABS[i % TABS.length]);
            AppDriver.idle();
        }
        String log = serverLog();
        assertTrue(log, log.contains("&&MyExperiencesActivity&&click&&&&MyExperiencesActivity/tv_tigao_energy_msg&&"));
        assertTrue(log, log.contains("&&MineFragment&&stay&&"));
        assertTrue(log, log.contains("&&MyExperiencesActivity&&pv&&进入页面&&"));
        // Once the server has it, the sent file is dropped.
        AppDriver.waitFor(() -> !new File(StatisticsSaver.statisticsDir, StatisticsSaver.FILE_NAME).exists());
    }

    /** A finger from the left edge to the middle of the screen, let go there. */
    private static void swipeFromLeftEdge(Activity activity) {
        long t = SystemClock.uptimeMillis();
        float half = activity.getWindow().getDecorView().getWidth() / 2f;
        float[][] moves = {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, half}, {MotionEvent.ACTION_UP, half}};
        for (float[] m : moves) {
            MotionEvent e = MotionEvent.obtain(t, t += 16, (int) m[0], m[1], 300, 0);
            activity.dispatchTouchEvent(e);
            e.recycle();
        }
        // Draw frames while the page slides on by itself.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void swipeBackClosesAScreenButNotTheMainScreen() {
        MainUI main = AppDriver.start();
        MyExperiencesActivity exp = openExperiences(main);
        swipeFromLeftEdge(main);
        assertFalse(main.isFinishing());
        swipeFromLeftEdge(exp);
        assertTrue(exp.isFinishing());
    }
}
