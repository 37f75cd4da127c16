// Stand-in for the Baijiayun live-class SDK: courseware (PPT) view, a plain FrameLayout; no slides reach it.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LiveRoom;

public class PPTView extends FrameLayout {
    private LiveRoom room;
    private boolean animPPTEnable;

    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachLiveRoom(LiveRoom room) {
        this.room = room;
    }

    public void setAnimPPTEnable(boolean enable) {
        animPPTEnable = enable;
    }

    /** The stand-in draws no page indicator, so there is nothing to hide. */
    public void hidePageView() {
    }

    public void destroy() {
        room = null;
    }
}
