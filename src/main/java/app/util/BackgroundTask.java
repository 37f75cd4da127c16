package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A job in three steps: preTask on the calling (UI) thread, doInBack on a background thread, then
 * postTask on the main thread.
 */
public abstract class BackgroundTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void preTask() {
    }

    public abstract void doInBack();

    public void postTask() {
    }

    public void execute() {
        preTask();
        EXECUTOR.execute(() -> {
            try {
                doInBack();
            } finally {
                MAIN.post(this::postTask);
            }
        });
    }
}
