package com.gl.srpb.ui.bean;

/**
 * One chapter of a study week. The is* flags and jobStatus are strings, "1" meaning set; they are
 * read with equals, so a missing flag throws where the caller does not check for null.
 */
public class Chapter {

    private String productChapterId;
    private String productChapterTitle;
    private String weekDes;
    private String courseStartDate;
    private String practiseTitle;
    private String jobStatus;
    private String isJob;
    private String isStudy;
    private String isAnswer;
    private String isShare;

    public String getProductChapterId() {
        return productChapterId;
    }

    public String getProductChapterTitle() {
        return productChapterTitle;
    }

    public String getWeekDes() {
        return weekDes;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getPractiseTitle() {
        return practiseTitle;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String isJob() {
        return isJob;
    }

    public String isStudy() {
        return isStudy;
    }

    public String isAnswer() {
        return isAnswer;
    }

    public String isShare() {
        return isShare;
    }
}
