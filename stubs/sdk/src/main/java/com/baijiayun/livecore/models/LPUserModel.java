// Stand-in for the Baijiayun live-class SDK: the entering user; number is the user id.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String name;
    public String number;
    public String avatar;
    public LPConstants.LPUserType type;

    @Override
    public String getUserId() {
        return number;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }
}
