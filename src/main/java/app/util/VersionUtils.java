package app.util;

import com.gl.srpb.Applications;

/**
 * Compares a server version such as "1.2.10" with the installed one (Applications.versionName),
 * part by part as numbers; a missing or non-numeric part counts as 0.
 */
public class VersionUtils {

    public static boolean isNewVersion(String version) {
        return compare(version, Applications.versionName) > 0;
    }

    public static boolean isNewerThanCurrent(String version) {
        return isNewVersion(version);
    }

    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
