/*
 * Wraps one private SharedPreferences file so that every read supplies a fixed default and every
 * write is saved with apply(). All helpers share that file, so a key written as one type and read
 * as another makes SharedPreferences throw ClassCastException. Video positions are stored under
 * keys built as "video_progress_" plus the id.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and session values, in one SharedPreferences file. A missing String reads
 * as "", a missing boolean as false and a missing number as 0.
 */
public class SpUtils {

    private static final String FILE_NAME = "srpb_config";

    /**
     * Fetched on each call; the platform caches the instance per file name, so repeated calls are
     * cheap. MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // With "" as the default, a stored empty string and a missing key read the same; use
        // contains to tell them apart.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putValue(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Values stored here must be read back as ints, as getVideoProgress does; getLong on the same
     * key throws ClassCastException.
     */
    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Playback position saved for a video id; 0 when none was saved or the id is null. */
    public static int getVideoProgress(Context context, String videoId) {
        // For example, videoId "42" reads the key "video_progress_42"; a null id skips the lookup
        // instead of reading "video_progress_null".
        return videoId == null ? 0 : prefs(context).getInt("video_progress_" + videoId, 0);
    }

    public static void saveVideoProgress(Context context, String videoId, int progress) {
        // A null id writes nothing, matching getVideoProgress, which returns 0 for null.
        if (videoId != null) {
            prefs(context).edit().putInt("video_progress_" + videoId, progress).apply();
        }
    }
}
