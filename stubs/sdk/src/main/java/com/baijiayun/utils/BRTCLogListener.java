// Stand-in for the Baijiayun BRTC SDK: receives every log line (level as in android.util.Log).
package com.baijiayun.utils;

public interface BRTCLogListener {
    void onLog(int level, String tag, String msg);
}
