/*
 * Fits an image size into bounds in place, reading width and height from origin[0] and origin[1]
 * and writing the result back there. Sizes above deviceMax shrink by the larger side; sizes below
 * min grow by the smaller side, then shrink again if that overshoots deviceMax. Sizes already
 * within both bounds are left unchanged.
 */
package com.gl.srpb.ui.live.chat;

/**
 * 图片工具类
 */
public class ChatImageUtil {
    /**
     * 计算原图经过缩放并保持宽高比例后的尺寸，结果写回 origin
     * @param origin 原图片尺寸
     * @param deviceMax 允许的最大尺寸
     * @param min 允许的最小尺寸
     */
    public static void calculateImageSize(int[] origin, int deviceMax, int min) {
        // origin needs at least two elements, or these reads throw.
        int originWidth = origin[0];
        int originHeight = origin[1];

        // Example with deviceMax 1000: {2000, 1000} takes the width-led branch and becomes {1000,
        // 500}, with integer division truncating.
        if (originWidth > deviceMax || originHeight > deviceMax) {
            // 原图超过允许的最大尺寸，按比例缩小到最大尺寸以内
            if ((float) originWidth / deviceMax > (float) originHeight / deviceMax) {
                // 图片太大，显示宽度大于屏幕宽度
                originHeight = originHeight * deviceMax / originWidth;
                originWidth = deviceMax;
            } else {
                // 图片太大，显示高度大于屏幕高度
                originWidth = originWidth * deviceMax / originHeight;
                originHeight = deviceMax;
            }
        } else if (originWidth < min || originHeight < min) {
            // 原图小于图片允许的最小值
            int newWidth, newHeight;
            // Dividing both sides by min leaves the order unchanged, so this is just width greater
            // than height.
            if ((float) originWidth / min > (float) originHeight / min) {
                // 以最小的高度为基准放大
                newHeight = min;
                // Example with min 100: {50, 20} becomes {250, 100}.
                newWidth = (int) ((float) min / originHeight * originWidth);
            } else {
                // 以最小的宽度为基准放大
                newWidth = min;
                newHeight = (int) ((float) min / originWidth * originHeight);
            }

            // Example with min 100 and max 1000: {300, 10} first becomes {3000, 100}, then shrinks
            // to {1000, 33}, ending below min.
            if (newWidth > deviceMax || newHeight > deviceMax) {
                // 经过第一次放大之后，图片宽高中的某一边还是超过了最大值，直接压缩图片，使得宽高都不超过最大值
                if ((float) newWidth / deviceMax > (float) newHeight / deviceMax) {
                    newHeight = newHeight * deviceMax / newWidth;
                    newWidth = deviceMax;
                } else {
                    newWidth = newWidth * deviceMax / newHeight;
                    newHeight = deviceMax;
                }
            }
            originWidth = newWidth;
            originHeight = newHeight;
        }
        // Written back only at the end, so origin keeps its input values until both passes finish.
        origin[0] = originWidth;
        origin[1] = originHeight;
    }
}
