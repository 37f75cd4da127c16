/*
 * Holds one practice item: its ids, name and introduction, several int flags and type codes, study
 * timing, a config string, and three lists of audio, question and video-resource beans. Each field
 * has a getter and setter with no checks or coupling between fields. studyStudyTotalTime is the
 * only field with an explicit initializer, and its 0 equals the int default, so every int field
 * starts at 0 and every list and String starts as null.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class PracticesListBean {

    /**
     * answerStatus, avType and assemblyType are raw ints; any value is accepted and none is
     * checked here.
     */
    private int answerStatus;
    private int examPageId;
    private String name;
    private int avType;
    private int assemblyType;
    private int id;
    /**
     * isAutoExcellent, isConfig and isShowList are ints rather than booleans, so a caller testing
     * them must decide how to treat values other than 0 and 1.
     */
    private int isAutoExcellent;
    private int isConfig;
    /**
     * configInfo is raw text next to isConfig; nothing here parses it or ties its presence to
     * isConfig.
     */
    private String configInfo;
    private String introduce;
    private int isShowList;
    /**
     * studyDuration and studyStudyTotalTime are separate ints; neither is computed from the other,
     * and no unit is applied here.
     */
    private int studyDuration;
    private int studyStudyTotalTime = 0;
    /**
     * The three lists are null until set, and each setter keeps the caller's list reference rather
     * than a copy.
     */
    private List<AudioListBean> audioList;
    private List<PracticesQuestionListBean> questionList;
    /**
     * The spelling videoResouceList is the same in the field, getter and setter, so the property
     * name is consistent everywhere it is read or written.
     */
    private List<VideoResouceListBean> videoResouceList;


    public int getAnswerStatus() {
        return answerStatus;
    }

    public int getAssemblyType() {
        return assemblyType;
    }

    public List<AudioListBean> getAudioList() {
        return audioList;
    }

    public int getAvType() {
        return avType;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public int getExamPageId() {
        return examPageId;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsAutoExcellent() {
        return isAutoExcellent;
    }

    public int getIsConfig() {
        return isConfig;
    }

    public int getIsShowList() {
        return isShowList;
    }

    public String getName() {
        return name;
    }

    public List<PracticesQuestionListBean> getQuestionList() {
        return questionList;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public int getStudyStudyTotalTime() {
        return studyStudyTotalTime;
    }

    public List<VideoResouceListBean> getVideoResouceList() {
        return videoResouceList;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setAssemblyType(int assemblyType) {
        this.assemblyType = assemblyType;
    }

    public void setAudioList(List<AudioListBean> audioList) {
        this.audioList = audioList;
    }

    public void setAvType(int avType) {
        this.avType = avType;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public void setExamPageId(int examPageId) {
        this.examPageId = examPageId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsAutoExcellent(int isAutoExcellent) {
        this.isAutoExcellent = isAutoExcellent;
    }

    public void setIsConfig(int isConfig) {
        this.isConfig = isConfig;
    }

    public void setIsShowList(int isShowList) {
        this.isShowList = isShowList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionList(List<PracticesQuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public void setStudyStudyTotalTime(int studyStudyTotalTime) {
        this.studyStudyTotalTime = studyStudyTotalTime;
    }

    public void setVideoResouceList(List<VideoResouceListBean> videoResouceList) {
        this.videoResouceList = videoResouceList;
    }


}
