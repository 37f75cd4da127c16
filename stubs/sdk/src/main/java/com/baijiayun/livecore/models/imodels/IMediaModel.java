// Stand-in for the Baijiayun live-class SDK: a user's published audio/video.
package com.baijiayun.livecore.models.imodels;

public interface IMediaModel {
    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();
}
