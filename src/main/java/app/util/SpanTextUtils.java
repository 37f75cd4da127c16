package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Styled texts for counts and titles, and play-time formatting.
 */
public class SpanTextUtils {

    /** prefix in the given colour, then content, e.g. a title before a comment. */
    public static SpannableStringBuilder buildSpannable(String content, String prefix, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, prefix, color);
        return builder.append(content == null ? "" : content);
    }

    public static SpannableStringBuilder createSpannable(String content, String prefix, int color) {
        return buildSpannable(content, prefix, color);
    }

    /** before + value in the given colour + after, e.g. "已学" "3" "节". */
    public static SpannableStringBuilder buildSpannable(String before, String value, String after, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(before == null ? "" : before);
        appendColored(builder, value, color);
        return builder.append(after == null ? "" : after);
    }

    public static SpannableStringBuilder highlight(String before, String value, String after, int color) {
        return buildSpannable(before, value, after, color);
    }

    public static SpannableStringBuilder join(String before, String value, String after, int color) {
        return buildSpannable(before, value, after, color);
    }

    /** The number (0 when empty) at sizeDp, followed by the unit at the view's own text size. */
    public static SpannableStringBuilder formatWithUnit(String count, String unit, int sizeDp) {
        SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.isEmpty(count) ? "0" : count);
        builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.append(unit == null ? "" : unit);
    }

    public static CharSequence formatCount(String count, String unit, int sizeDp) {
        return formatWithUnit(count, unit, sizeDp);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTotalTime(int seconds) {
        return formatTime(seconds, seconds >= 3600);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" when showHours is set. */
    public static String formatTime(int seconds, boolean showHours) {
        int s = Math.max(seconds, 0);
        return showHours
                ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
