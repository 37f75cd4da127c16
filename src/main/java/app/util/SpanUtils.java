/*
 * Text styling helpers for TextViews. makeBoldSpan appends a bold suffix to plain text.
 * setRoundBackgroundText puts a prefix drawn with a RoundBackgroundSpan in front of the main text.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.gl.srpb.ui.span.RoundBackgroundSpan;

public class SpanUtils {

    public static SpannableStringBuilder makeBoldSpan(String content, String boldText) {
        int length1 = content.length();
        String text = content + boldText;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The bold range starts at content's length, so only boldText is bold, e.g. "Total: " plus
        // "12" bolds indices 7 to 9.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), length1, length1 + boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Note the argument order: part2 is the body, and part1 is the highlighted prefix placed
     * first.
     */
    public static void setRoundBackgroundText(Context context, TextView textView, String part2, String part1,boolean isEditCourse) {
        if (part1 != null && !"".equals(part1)) {
            SpannableString spannableString = new SpannableString(part1 + part2);
            int color1 = Color.parseColor("#1AFBBC04");
            int color2 = Color.parseColor("#FBBC04");
            int color3 = Color.parseColor("#EA8600");
            float radius = DensityUtil.dpToPx(context, 3);
            float paddingH = DensityUtil.dpToPx(context, 0.25f);
            float paddingV = DensityUtil.dpToPx(context, 7);
            float paddingExtraX = DensityUtil.dpToPx(context, 0.5f);
            // paddingExtraY is converted from sp; the other dimensions are converted from dp.
            float paddingExtraY = DensityUtil.spToPx(context, 10);
            RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(radius, color1, color2, paddingH, color3, paddingExtraY,
                    paddingExtraX, paddingV);
            // The span covers exactly part1's characters, starting at index 0.
            spannableString.setSpan(roundBackgroundSpan, 0,
                    part1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // LinkMovementMethod is set on the view whenever the highlighted prefix is shown.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A null or empty prefix shows part2 alone, with no span.
            textView.setText(part2);
        }
    }
}
