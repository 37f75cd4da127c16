/*
 * Plain holder of assembly, lesson, live-room and classroom values, exposed as public fields with
 * no accessors or logic.
 */
package com.gl.srpb.ui.bean;

public class AssemblyListBean {

    /**
     * Unset int fields read as 0 and unset String fields read as null, so a stored 0 cannot be
     * told apart from a missing value.
     */
    public int assemblyId;
    public String assemblyName;
    public int assemblyType;
    public int assemblyUnlock;
    public String classinAccount;
    public String classinBackVid;
    public int classinCourseId;
    public String classinLessonId;
    public String classinSchoolId;
    public String classinUrl;
    public String handUrl;
    public int isEnter;
    public int lastStudy;
    public int lessonId;
    public String liveRoomId;
    public int liveStatus;
    public String liveTime;
    public int assemblyStatus;
    public String byhBackSessionId;
    public String byhBackToken;
    public String byhDomain;
    public String byhSign;
    public String byhUserAvatar;
    public String byhUserName;
    public String byhUserNumber;

}
