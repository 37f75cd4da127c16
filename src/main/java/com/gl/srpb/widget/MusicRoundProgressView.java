package com.gl.srpb.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring around the audio play button showing how far the current track has played.
 */
public class MusicRoundProgressView extends CircleProgressBar {

    public MusicRoundProgressView(Context context) {
        this(context, null);
    }

    public MusicRoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showText = false;
    }

    /** Both values in the same unit (MediaPlayer milliseconds); a duration of 0 or less draws an empty ring. */
    public void updateProgress(int current, int duration) {
        setFraction(duration > 0 ? (float) current / duration : 0f);
    }
}
