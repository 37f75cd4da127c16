// Stand-in for the Baijiayun live-class SDK: a chat message.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IMessageModel {
    IUserModel getFrom();

    String getContent();

    String getUrl();

    LPConstants.MessageType getMessageType();
}
