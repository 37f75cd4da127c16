// Stand-in for the Baijiayun playback SDK: courseware view, a plain FrameLayout that reports taps.
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.playback.PBRoom;

/**
 * Once a tap listener is set, every touch is consumed and each ACTION_UP is reported as a tap.
 */
public class PPTView extends FrameLayout {
    private OnViewTapListener tapListener;
    private PBRoom room;

    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void attachRoom(PBRoom room) {
        this.room = room;
    }

    public void destroy() {
        room = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tapListener == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) tapListener.onViewTap(this, event.getX(), event.getY());
        return true;
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
