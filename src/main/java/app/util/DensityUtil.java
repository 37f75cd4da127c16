/*
 * Converts dp and sp to pixels with the context's display metrics and reports the screen's size in
 * pixels.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion and the screen size, from the context's display metrics.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * Unrounded; spToPx below also scales by the user's font size setting.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
