// Stand-in for Tencent TUICore's ToastUtil (com.tencent.qcloud.tuicore): a short Toast on the main thread.
package com.tencent.qcloud.tuicore.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(final String message) {
        final Application app = currentApplication();
        if (app == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /** TUICore keeps the app context from its own init, which this app never runs; the process's Application stands in. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
