// Stand-in for the Baijiayun live-class SDK: a teacher's speak invitation (invite 1) or its withdrawal (0).
package com.baijiayun.livecore.models;

public class LPSpeakInviteModel {
    public int invite;
}
