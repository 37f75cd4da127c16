// Stand-in for the Baijiayun live-class SDK: remote video view, a plain FrameLayout.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.widget.FrameLayout;

public class LPVideoView extends FrameLayout {
    public LPVideoView(Context context) {
        super(context);
    }
}
