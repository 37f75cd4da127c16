// Stand-in for the Baijiayun live-class SDK: a debug/command broadcast; data holds e.g. "command_type".
package com.baijiayun.livecore.models.responsedebug;

import com.google.gson.JsonObject;

public class LPResRoomDebugModel {
    public JsonObject data;
}
