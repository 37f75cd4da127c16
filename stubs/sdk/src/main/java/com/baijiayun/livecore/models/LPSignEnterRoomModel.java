// Stand-in for the Baijiayun live-class SDK: signed room entry (room id, user, sign).
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

/**
 * The four-argument constructor is private; the three-argument one sets groupId 0, and the
 * seven-argument one builds the user from its parts.
 */
public class LPSignEnterRoomModel {
    public final long roomId;
    public final LPUserModel user;
    public final int groupId;
    public final String sign;

    public LPSignEnterRoomModel(long roomId, LPUserModel user, String sign) {
        this(roomId, user, 0, sign);
    }

    public LPSignEnterRoomModel(long roomId, String name, String number, String avatar, int groupId,
                                LPConstants.LPUserType type, String sign) {
        this(roomId, user(name, number, avatar, type), groupId, sign);
    }

    private LPSignEnterRoomModel(long roomId, LPUserModel user, int groupId, String sign) {
        this.roomId = roomId;
        this.user = user;
        this.groupId = groupId;
        this.sign = sign;
    }

    private static LPUserModel user(String name, String number, String avatar, LPConstants.LPUserType type) {
        LPUserModel user = new LPUserModel();
        user.name = name;
        user.number = number;
        user.avatar = avatar;
        user.type = type;
        return user;
    }
}
