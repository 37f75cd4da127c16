/*
 * Holds one audio item of a list with its URL, cover, title, courseware id and study durations,
 * plus two int flags whose defaults are set in the field declarations.
 */
package com.gl.srpb.ui.bean;

public class AudioListBean {

    private String audioCover;
    private String audioUrl;
    /**
     * Because the default is 1, an instance whose canDrop is never set counts as not
     * fast-forwardable; only setCanDrop(0) changes that.
     */
    private int canDrop = 1; //是否可以快进，0 代表可快进，1 代表不可快进
    private int coursewareId;
    /**
     * Also defaults to 1, so the next item stays blocked until setIsStudyFinish(0) is called.
     */
    private int isStudyFinish = 1; //是否学习完毕 0：可以学习下一个，1：不可以学习下一个
    /**
     * The three study durations default to 0 and are plain ints; no unit is stated here, and
     * nothing relates them to each other.
     */
    private int studyMaxDuration;
    private int studyTotalDuration;
    private int studyTotalTime;
    private String title;

    public String getAudioCover() {
        return audioCover;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCanDrop() {
        return canDrop;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public int getIsStudyFinish() {
        return isStudyFinish;
    }

    public int getStudyMaxDuration() {
        return studyMaxDuration;
    }

    public int getStudyTotalDuration() {
        return studyTotalDuration;
    }

    public int getStudyTotalTime() {
        return studyTotalTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAudioCover(String audioCover) {
        this.audioCover = audioCover;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCanDrop(int canDrop) {
        this.canDrop = canDrop;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setIsStudyFinish(int isStudyFinish) {
        this.isStudyFinish = isStudyFinish;
    }

    public void setStudyMaxDuration(int studyMaxDuration) {
        this.studyMaxDuration = studyMaxDuration;
    }

    public void setStudyTotalDuration(int studyTotalDuration) {
        this.studyTotalDuration = studyTotalDuration;
    }

    public void setStudyTotalTime(int studyTotalTime) {
        this.studyTotalTime = studyTotalTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
