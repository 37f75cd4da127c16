// Stand-in for the Baijiayun live-class SDK: local camera preview view, a plain FrameLayout.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;

public class LPCameraView extends FrameLayout {
    private LPConstants.LPVideoViewType viewType = LPConstants.LPVideoViewType.SURFACE_VIEW;

    public LPCameraView(Context context) {
        super(context);
    }

    public void setViewType(LPConstants.LPVideoViewType viewType) {
        this.viewType = viewType;
    }
}
