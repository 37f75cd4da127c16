// Stand-in for Tencent LiteAV's log (the real one writes through its native library): logs to logcat.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
