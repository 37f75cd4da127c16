// Stand-in for the Baijiayun live-class SDK: screen density helpers.
package com.baijiayun.livecore.utils;

import android.content.Context;

public class DisplayUtils {
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }
}
