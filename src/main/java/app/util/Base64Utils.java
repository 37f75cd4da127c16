package app.util;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line (no line breaks), for request parameters.
 * app.common.core.util.Base64Utils is the same class under its other name.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
