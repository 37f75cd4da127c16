// Stand-in for the Baijiayun playback SDK: a recorded chat message.
package com.baijiayun.playback.bean.models.imodels;

import com.baijiayun.playback.context.PBConstants;

public interface IMessageModel {
    IUserModel getFrom();

    String getContent();

    String getUrl();

    PBConstants.MessageType getMessageType();
}
