// Stand-in for the Baijiayun live-class SDK: Aliyun OSS image-resize URLs; local paths are returned unchanged.
package com.baijiayun.livecore.ppt.util;

public class AliCloudImageUtil {
    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
