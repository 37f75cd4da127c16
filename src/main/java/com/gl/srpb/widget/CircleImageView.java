package com.gl.srpb.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * ImageView that shows its picture cut to the largest centred circle, used for avatars.
 */
public class CircleImageView extends CustomRoundAngleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void buildShape(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
