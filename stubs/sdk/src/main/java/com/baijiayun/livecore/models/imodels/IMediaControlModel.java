// Stand-in for the Baijiayun live-class SDK: a teacher's answer to a speak apply or media control.
package com.baijiayun.livecore.models.imodels;

public interface IMediaControlModel {
    IUserModel getUser();

    boolean isApplyAgreed();

    boolean isVideoOn();

    boolean isAudioOn();
}
