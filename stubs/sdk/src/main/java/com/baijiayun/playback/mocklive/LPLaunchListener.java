// Stand-in for the Baijiayun playback SDK: playback room launch listener.
package com.baijiayun.playback.mocklive;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.context.LPError;

public interface LPLaunchListener {
    void onLaunchError(LPError error);

    void onLaunchSteps(int step, int totalSteps);

    void onLaunchSuccess(PBRoom room);
}
