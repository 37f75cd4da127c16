/*
 * Feeds the layer's touches to a GestureDetector only while gestures are enabled, and gestures
 * start disabled because the flag defaults to false. The detector's callbacks read the listener
 * and player fields at the moment of each tap, so either one may be set or replaced after
 * construction, and a null one is skipped.
 */
package com.gl.srpb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

/**
 * Transparent layer over the playback PPT that catches taps: a single tap is handed to the listener, a double
 * tap pauses or resumes the player given by setBjPlayerView and is then handed on too. Touches pass through
 * while gestures are disabled.
 */
public class PPTGestureMaskLayout extends FrameLayout {

    public interface PlayerTapListener {
        void onSingleTapUp(MotionEvent e);

        void onDoubleTap(MotionEvent e);
    }

    private final GestureDetector detector;
    private PlayerTapListener playerTapListener;
    private IBJYVideoPlayer player;
    private boolean gestureEnable;

    public PPTGestureMaskLayout(Context context) {
        this(context, null);
    }

    public PPTGestureMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN makes onTouchEvent return true for it, so the layout
                // receives the rest of the gesture; without this no tap would ever be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playerTapListener != null) {
                    playerTapListener.onSingleTapUp(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                if (playerTapListener != null) {
                    playerTapListener.onDoubleTap(e);
                }
                return true;
            }
        });
    }

    public void setPlayerTapListener(PlayerTapListener playerTapListener) {
        this.playerTapListener = playerTapListener;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setBjPlayerView(IBJYVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touch to the views beneath, and the detector
        // is not fed at all.
        return gestureEnable && detector.onTouchEvent(event);
    }
}
