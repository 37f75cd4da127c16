// Stand-in for the Baijiayun live-class SDK: whether the whole room is forbidden to chat.
package com.baijiayun.livecore.models;

public class LPRoomForbidChatResult {
    public boolean isForbid;

    public LPRoomForbidChatResult(boolean isForbid) {
        this.isForbid = isForbid;
    }
}
