// Stand-in for the Baijiayun live-class SDK: a user in the room.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {
    String getUserId();

    String getName();

    LPConstants.LPUserType getType();
}
