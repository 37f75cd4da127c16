package app.lib.common.util;

/**
 * Other name of app.util.DeviceUtils; getDeviceId() is inherited from it.
 */
public class DeviceUtils extends app.util.DeviceUtils {
}
