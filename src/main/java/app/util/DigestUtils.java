package app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * MD5 digests (32 lowercase hex digits) for request signing. The callers append their own salt before
 * digesting; sign(Map) appends SIGN_SALT, a placeholder like theirs, since the real salt is not in
 * the code.
 */
public class DigestUtils {

    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    public static String md5(String text, String charset) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String md5(String text) {
        return md5(text, "UTF-8");
    }

    public static String digest(String text, String charset) {
        return md5(text, charset);
    }

    public static String encrypt(String text, String charset) {
        return md5(text, charset);
    }

    /**
     * MD5 of "key1=value1&key2=value2..." in the map's iteration order (callers pass a LinkedHashMap
     * for a fixed order) followed by SIGN_SALT.
     */
    public static String sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(text.append(SIGN_SALT).toString());
    }
}
