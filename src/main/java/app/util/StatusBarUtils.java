package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style. The "light" flag (dark icons) needs Android 6.0; on older
 * systems only the colour changes. The Nubia variants use the translucent bar that ROM supports.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Colour given as ARGB, so 0x00000000 leaves the bar fully transparent. */
    public static void setStatusBarAlpha(Activity activity, int argb) {
        setColor(activity, argb);
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setNubiaStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setNubiaStyle(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** Transparent bar over the content; darkIcons picks dark icons and text. */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        setTransparent(activity, darkIcons);
    }

    /** Transparent bar over the content; lightText picks white icons and text. */
    public static void setStatusBarLightText(Activity activity, boolean lightText) {
        setTransparent(activity, !lightText);
    }

    /** Transparent bar over the content; darkIcons picks dark icons and text. */
    public static void setStyle(Activity activity, boolean darkIcons) {
        setTransparent(activity, darkIcons);
    }

    private static void setTransparent(Activity activity, boolean darkIcons) {
        setColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
