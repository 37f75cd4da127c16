// Stand-in for the Baijiayun live-class SDK: room launch listener.
package com.baijiayun.livecore.listener;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

public interface LPLaunchListener {
    void onLaunchSteps(int step, int totalSteps);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);
}
