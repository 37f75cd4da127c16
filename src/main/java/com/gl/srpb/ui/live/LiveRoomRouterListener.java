/*
 * Gives whoever holds this listener access to the current LiveRoom.
 */
package com.gl.srpb.ui.live;

import com.baijiayun.livecore.context.LiveRoom;

public interface LiveRoomRouterListener {
    LiveRoom getLiveRoom();
}
