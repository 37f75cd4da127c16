/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * reads the device's ANDROID_ID. Every network check goes through activeNetwork, which returns
 * null for a null context or a missing service. Callers therefore get false or TYPE_NONE instead
 * of an exception.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Network state and the device id. Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkUtils {

    private static final int TYPE_NONE = -1;
    private static final int TYPE_MOBILE = 0;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_OTHER = 2;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The service is looked up on the application context, and a null service gives null
        // rather than a crash.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable, because isConnected
        // must also be true.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** TYPE_MOBILE (0), TYPE_WIFI, TYPE_OTHER, or TYPE_NONE when not connected. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Uses the same connected test as isNetworkAvailable, so this returns TYPE_NONE exactly
        // when that method returns false.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            // Any other transport, such as Ethernet, maps to TYPE_OTHER (2).
            default:
                return TYPE_OTHER;
        }
    }

    /** The ANDROID_ID of this device and user, or "" when there is none. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings.Secure becomes "", so callers never need a null check.
        return id == null ? "" : id;
    }
}
