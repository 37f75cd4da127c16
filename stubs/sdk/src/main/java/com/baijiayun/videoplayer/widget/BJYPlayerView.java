// Stand-in for the Baijiayun player SDK: the player's view, a plain FrameLayout.
package com.baijiayun.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.render.AspectRatio;

/**
 * Render type and aspect ratio are only stored; nothing is drawn or resized.
 */
public class BJYPlayerView extends FrameLayout {
    private int renderType;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_16_9;

    public BJYPlayerView(Context context) {
        super(context);
    }

    public BJYPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
