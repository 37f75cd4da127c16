package app.common.core.util;

import com.google.gson.JsonObject;

/**
 * Gson JSON helpers.
 */
public class JsonUtils {

    /** Whether the object is non-null and has a member with this name. */
    public static boolean hasKey(JsonObject object, String key) {
        return object != null && object.has(key);
    }
}
