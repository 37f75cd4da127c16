package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.SplashActivity;
import com.gl.srpb.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        System.setProperty("srpb.api", "http://127.0.0.1:" + server.port() + "/");
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void splashLeadsToMainScreenWithItsFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainUI.class.getName(), next[0].getComponent().getClassName());

        MainUI main = Robolectric.buildActivity(MainUI.class, next[0]).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        assertEquals(4, tabs.getChildCount());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        assertNotNull(home);
        for (int id : new int[]{R.id.rb_tab_course, R.id.rb_tab_works, R.id.rb_tab_mine, R.id.rb_tab_home}) {
            tabs.check(id);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 4; i++) {
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + i).isAdded());
        }
    }
}
