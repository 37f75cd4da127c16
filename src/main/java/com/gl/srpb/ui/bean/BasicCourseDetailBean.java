/*
 * Mutable holder for one course's detail: an id, a name, introduction text, int status values,
 * study durations, and lists of audio and video items. Values go in and out through plain getters
 * and setters with no validation. Unset int fields read as 0, and unset String or List fields read
 * as null, so callers must null-check name, introduce, studyCount and both lists before use.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class BasicCourseDetailBean {
    private int assemblyType;
    private List<AudioListBean> audioList;
    private int canDrop;
    private int id;
    private String introduce;
    private int isStudyFinish;
    private String name;
    /**
     * studyCount is a String while the other counts and durations are ints, so any arithmetic on
     * it needs parsing first.
     */
    private String studyCount;
    private int studyMaxDuration;
    private List<VideoResouceListBean> videoResouceList;
    public int getAssemblyType() {
        return assemblyType;
    }

    public List<AudioListBean> getAudioList() {
        return audioList;
    }

    public int getCanDrop() {
        return canDrop;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsStudyFinish() {
        return isStudyFinish;
    }

    public String getName() {
        return name;
    }

    public String getStudyCount() {
        return studyCount;
    }

    public int getStudyMaxDuration() {
        return studyMaxDuration;
    }

    /**
     * studyTotalDuration is declared at the end of the class. Field order does not matter to
     * methods, so this getter compiles and returns 0 until the setter runs.
     */
    public int getStudyTotalDuration() {
        return studyTotalDuration;
    }

    public List<VideoResouceListBean> getVideoResouceList() {
        return videoResouceList;
    }

    public void setAssemblyType(int assemblyType) {
        this.assemblyType = assemblyType;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getAudioList, and the same holds for setVideoResouceList.
     */
    public void setAudioList(List<AudioListBean> audioList) {
        this.audioList = audioList;
    }

    public void setCanDrop(int canDrop) {
        this.canDrop = canDrop;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsStudyFinish(int isStudyFinish) {
        this.isStudyFinish = isStudyFinish;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    public void setStudyMaxDuration(int studyMaxDuration) {
        this.studyMaxDuration = studyMaxDuration;
    }

    public void setStudyTotalDuration(int studyTotalDuration) {
        this.studyTotalDuration = studyTotalDuration;
    }

    public void setVideoResouceList(List<VideoResouceListBean> videoResouceList) {
        this.videoResouceList = videoResouceList;
    }

    private int studyTotalDuration=0;
}
