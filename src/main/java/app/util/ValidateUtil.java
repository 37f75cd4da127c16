/*
 * Checks form input against fixed regular expressions, each compiled once when the class loads.
 * Every check returns false for null rather than throwing. The synonyms delegate to a single
 * matcher per rule, so changing a pattern changes all of them.
 */
package app.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Input rules of the account forms. Mobile: 11 digits starting 13-19. SMS code: 4 to 6 digits.
 * Password: 6 to 16 characters with no spaces. Real name: 2 to 9 Chinese characters (a middle dot
 * allowed). Nickname: 1 to 16 Chinese characters, letters, digits or underscores.
 */
public class ValidateUtil {

    /**
     * "13812345678" passes: a 1, then a 3, then nine more digits. "12812345678" fails on its
     * second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTP = Pattern.compile("^\\d{4,6}$");
    /**
     * \S excludes every whitespace character, including tabs and newlines, not only spaces.
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /**
     * The first and last characters must be Chinese, so "·" can appear only inside. The middle
     * allows 0 to 7 characters, giving 2 to 9 in total; "张三" passes and "张·" fails.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,7}[\\u4e00-\\u9fa5]$");
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$");

    private static boolean matches(Pattern pattern, String text) {
        // matches() needs the whole text to match, not just a part of it.
        return text != null && pattern.matcher(text).matches();
    }

    public static boolean isMobile(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isPhoneValid(String text) {
        return isMobile(text);
    }

    public static boolean isValidMobile(String text) {
        return isMobile(text);
    }

    public static boolean isOtp(String text) {
        return matches(OTP, text);
    }

    public static boolean isOtpValid(String text) {
        return isOtp(text);
    }

    public static boolean isValidOtp(String text) {
        return isOtp(text);
    }

    public static boolean isValidPassword(String text) {
        return matches(PASSWORD, text);
    }

    public static boolean isPasswordValid(String text) {
        return isValidPassword(text);
    }

    public static boolean isValidEmail(String text) {
        // Uses Android's built-in email pattern, with the same null rule as the other checks.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isChineseName(String text) {
        return matches(CHINESE_NAME, text);
    }

    public static boolean isValidName(String text) {
        return isChineseName(text);
    }

    public static boolean isValidNickname(String text) {
        return matches(NICKNAME, text);
    }
}
