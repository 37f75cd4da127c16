// Stand-in for the Baijiayun live-class SDK: room error listener.
package com.baijiayun.livecore.context;

public interface OnLiveRoomListener {
    void onError(LPError error);
}
