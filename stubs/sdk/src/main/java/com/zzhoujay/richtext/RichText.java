// Stand-in for RichText (com.zzhoujay.richtext): shows the HTML through HtmlCompat (android.text.Html); no image loading, so no cache.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class RichText {
    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
    }

    /** Nothing is loaded in the background, so there is nothing bound to a tag to cancel. */
    public static void clear(Object tag) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText bind(Object tag) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(source == null ? "" : source, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
