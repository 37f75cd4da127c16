/*
 * Stores the statistics collector's strings in the private collect_prefs file. Writes use apply(),
 * which updates the in-memory values at once and saves to disk in the background, so a getString
 * right after a putString already sees the new value.
 */
package app.collect.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics collector's own SharedPreferences file.
 */
public class PrefsUtil {

    private static final String FILE_NAME = "collect_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
