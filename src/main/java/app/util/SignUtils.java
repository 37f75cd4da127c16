package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the "params" value of signed requests: the parameters as one JSON object with the keys in
 * alphabetical order, so the same values always give the same text. The caller then sends it with
 * sign = DigestUtils.digest(params + salt).
 */
public class SignUtils {

    private static SignUtils instance;
    private static Gson gson;

    public static synchronized void init() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static synchronized SignUtils getInstance() {
        init();
        if (instance == null) {
            instance = new SignUtils();
        }
        return instance;
    }

    public static String sign(Map<String, ?> params) {
        init();
        return gson.toJson(new TreeMap<>(params));
    }

    /** Signature of one value: MD5 of the value followed by the signing salt. */
    public static String sign(String value) {
        return DigestUtils.md5(value + DigestUtils.SIGN_SALT);
    }

    public static String buildParams(Map<String, ?> params) {
        return sign(params);
    }

    public static String encode(Map<String, ?> params) {
        return sign(params);
    }

    public static String getSign(Map<String, ?> params) {
        return sign(params);
    }

    public static String sortParams(Map<String, ?> params) {
        return sign(params);
    }

    /** Throws IllegalArgumentException when the value to sign with (a member id) is empty. */
    public static void check(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("nothing to sign: empty value");
        }
    }
}
