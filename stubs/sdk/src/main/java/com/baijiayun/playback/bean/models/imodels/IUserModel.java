// Stand-in for the Baijiayun playback SDK: a user of the recorded class.
package com.baijiayun.playback.bean.models.imodels;

import com.baijiayun.playback.context.PBConstants;

public interface IUserModel {
    String getName();

    PBConstants.LPUserType getType();
}
