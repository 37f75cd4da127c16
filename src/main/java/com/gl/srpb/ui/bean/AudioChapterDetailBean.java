/*
 * Holds one audio chapter's details as nineteen string fields, each with a plain getter and setter
 * that neither validates nor converts. Start times, lock state, status flags and sort order all
 * stay strings. Any numeric or boolean reading, and any ordering of chapters, is therefore left to
 * the caller.
 */
package com.gl.srpb.ui.bean;

public class AudioChapterDetailBean {

    private String chapterPicture;
    /**
     * This field and chapterStartTimeMs are set independently and nothing keeps them consistent,
     * so a caller that reads one must not assume the other matches.
     */
    private String chapterStartTime;
    private String chapterStartTimeMs;
    private String chapterUnitId;
    private String chapterUnitName;
    private String chatperStatus;
    private String clockStatus;
    private String courseChapterStartDate;
    /**
     * isDiscuss, isEvaluation and isJob are flags stored as strings. Their getters return the
     * stored text unchanged, or null if it was never set.
     */
    private String isDiscuss;
    private String isEvaluation;
    private String isJob;
    private String jobStatus;
    /**
     * A string rather than a boolean, so a check on it must compare its text; it is null until
     * setLock runs.
     */
    private String lock;
    private String productChapterId;
    private String productChapterTitle;
    private String productCourseId;
    private String questionStatus;
    /**
     * Sorting chapters by this value compares strings, so "10" sorts before "9" unless the caller
     * parses it to a number first.
     */
    private String sortCode;
    private String weekDes;

    public String getChapterPicture() {
        return chapterPicture;
    }

    public String getChapterStartTime() {
        return chapterStartTime;
    }

    public String getChapterStartTimeMs() {
        return chapterStartTimeMs;
    }

    public String getChapterUnitId() {
        return chapterUnitId;
    }

    public String getChapterUnitName() {
        return chapterUnitName;
    }

    public String getChatperStatus() {
        return chatperStatus;
    }

    public String getClockStatus() {
        return clockStatus;
    }

    public String getCourseChapterStartDate() {
        return courseChapterStartDate;
    }

    public String getIsDiscuss() {
        return isDiscuss;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public String getIsJob() {
        return isJob;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getLock() {
        return lock;
    }

    public String getProductChapterId() {
        return productChapterId;
    }

    public String getProductChapterTitle() {
        return productChapterTitle;
    }

    public String getProductCourseId() {
        return productCourseId;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getWeekDes() {
        return weekDes;
    }

    public void setChapterPicture(String chapterPicture) {
        this.chapterPicture = chapterPicture;
    }

    public void setChapterStartTime(String chapterStartTime) {
        this.chapterStartTime = chapterStartTime;
    }

    public void setChapterStartTimeMs(String chapterStartTimeMs) {
        this.chapterStartTimeMs = chapterStartTimeMs;
    }

    public void setChapterUnitId(String chapterUnitId) {
        this.chapterUnitId = chapterUnitId;
    }

    public void setChapterUnitName(String chapterUnitName) {
        this.chapterUnitName = chapterUnitName;
    }

    public void setChatperStatus(String chatperStatus) {
        this.chatperStatus = chatperStatus;
    }

    public void setClockStatus(String clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setCourseChapterStartDate(String courseChapterStartDate) {
        this.courseChapterStartDate = courseChapterStartDate;
    }

    public void setIsDiscuss(String isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public void setIsJob(String isJob) {
        this.isJob = isJob;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setProductChapterId(String productChapterId) {
        this.productChapterId = productChapterId;
    }

    public void setProductChapterTitle(String productChapterTitle) {
        this.productChapterTitle = productChapterTitle;
    }

    public void setProductCourseId(String productCourseId) {
        this.productCourseId = productCourseId;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public void setWeekDes(String weekDes) {
        this.weekDes = weekDes;
    }
}
