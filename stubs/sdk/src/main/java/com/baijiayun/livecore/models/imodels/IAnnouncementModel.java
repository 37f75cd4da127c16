// Stand-in for the Baijiayun live-class SDK: the room announcement.
package com.baijiayun.livecore.models.imodels;

public interface IAnnouncementModel {
    String getContent();
}
