// Stand-in for the Baijiayun playback SDK: same as the live SDK's density helpers.
package com.baijiayun.playback.util;

import android.content.Context;

public class DisplayUtils {
    public static float getScreenDensity(Context context) {
        return com.baijiayun.livecore.utils.DisplayUtils.getScreenDensity(context);
    }

    public static int dip2px(Context context, float dp) {
        return com.baijiayun.livecore.utils.DisplayUtils.dip2px(context, dp);
    }
}
