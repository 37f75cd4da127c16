package com.gl.srpb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.SplashActivity;
import com.gl.srpb.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubs.apiserver.ApiServer;

/**
 * Runs the app as Android starts it, against one stubs/api-server per test sandbox (RetrofitClient keeps the
 * address it first reads; AppTest starts the server before Applications reads the setting), and follows it from
 * screen to screen.
 */
public final class AppDriver {
    private static ApiServer server;
    private static final AtomicInteger phones = new AtomicInteger();
    public static final String PASSWORD = "secret12";

    private AppDriver() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("srpb.api", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("srpb.oss", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Idles the main looper until done holds, letting the network threads answer meanwhile. */
    public static void waitFor(BooleanSupplier done) {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            met = done.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    public static void idle() {
        waitFor(() -> true);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the splash and follows it to the main screen. */
    public static MainUI start() {
        return follow(splash(), MainUI.class);
    }

    /** Launches the splash and, as a person does on a first start, agrees to the consent dialog it shows. */
    public static SplashActivity splash() {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment consent = splash.getSupportFragmentManager().findFragmentByTag("PermissionDialog");
        if (consent != null) {
            consent.requireView().findViewById(R.id.tv_rightBtn).performClick();
        }
        return splash;
    }

    /**
     * Waits for from to start an activity of the given class (the splash also starts the poster screen when a poster
     * is saved) and brings it up with that intent.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers a new student on the server, as the register screen would, and returns its phone number. */
    public static String newUser() {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + phones.incrementAndGet()) % 100_000_000L);
        post("sms/checkAndSendSms", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        post("user/register", "{\"phone\":\"" + phone + "\",\"smsCode\":\"" + server().lastSmsCode(phone)
                + "\",\"pwd\":\"" + PASSWORD + "\",\"roleType\":0}");
        return phone;
    }

    private static void post(String path, String json) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server().port() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen with phone and password, as a person would; returns once the session is kept. */
    public static void logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id._edt_login_num, phone);
        type(login, R.id._edt_login_pwd, PASSWORD);
        ((CompoundButton) login.findViewById(R.id.login_check)).setChecked(true);
        click(login, R.id._btn_login_login);
        waitFor(() -> !Applications.sessionKey.isEmpty());
    }

    /** The texts a person sees on the screen, in layout order. */
    public static String visibleTexts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void print(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] "
                + visibleTexts(activity.getWindow().getDecorView()));
    }
}
