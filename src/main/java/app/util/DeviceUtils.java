package app.util;

import com.gl.srpb.Applications;

/**
 * The device id for callers without a Context, read through the application instance.
 * app.lib.common.util.DeviceUtils is the same class under its other name.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        return NetworkUtils.getDeviceId(Applications.getInstance());
    }
}
