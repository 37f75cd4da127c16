// Stand-in for the Baijiayun playback SDK: same as the live SDK's image-resize URLs.
package com.baijiayun.playback.ppt.util;

public class AliCloudImageUtil {
    public static String getScaledUrl(String url, String mode, int width, int height) {
        return com.baijiayun.livecore.ppt.util.AliCloudImageUtil.getScaledUrl(url, mode, width, height);
    }
}
