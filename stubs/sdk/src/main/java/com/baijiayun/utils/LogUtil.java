// Stand-in for the Baijiayun BRTC SDK: log sink writing to logcat (switchable), a listener and <dir>/brtc.log.
package com.baijiayun.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Each line goes to logcat if enabled, then to the listener, then is appended to the file under a
 * class lock; a directory that cannot be created turns file output off.
 */
public class LogUtil {
    private static volatile BRTCLogListener listener;
    private static volatile boolean out2logcat = true;
    private static volatile File logFile;

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void setBRTCLogListener(BRTCLogListener l) {
        listener = l;
    }

    public static void setOut2logcat(boolean enabled) {
        out2logcat = enabled;
    }

    public static void setLogDirPath(String dirPath) {
        if (dirPath == null) {
            logFile = null;
            return;
        }
        File dir = new File(dirPath);
        logFile = dir.isDirectory() || dir.mkdirs() ? new File(dir, "brtc.log") : null;
    }

    private static void log(int level, String tag, String msg) {
        if (out2logcat) Log.println(level, tag, msg);
        BRTCLogListener l = listener;
        if (l != null) l.onLog(level, tag, msg);
        File f = logFile;
        if (f == null) return;
        synchronized (LogUtil.class) {
            try (FileWriter w = new FileWriter(f, true)) {
                w.write(System.currentTimeMillis() + " " + level + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped.
            }
        }
    }
}
