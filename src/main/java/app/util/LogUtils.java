package app.util;

import android.util.Log;

/**
 * android.util.Log under the names the code calls. A null tag or message is logged as "null".
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    /** Request/response traces. */
    public static void h(String tag, String msg) {
        i(tag, msg);
    }
}
