// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): handed on to android.widget.RatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Unlike the library's LinearLayout-based bar, this is a plain RatingBar.
 */
public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
