/*
 * Describes one course entry in the list held by ExperiencesBean.MyCourseListDataBean: a title,
 * ids, a start date and several counters and values. All nine fields are Strings that start null,
 * and each accessor pair only stores or returns the value, so dates and numbers arrive as unparsed
 * text.
 */
package com.gl.srpb.ui.bean;

public class ExperiencesliItemBean {

    private String communionValue;

    private String courseShare;

    private String courseTitle;

    private String courseTotalValue;

    private String learnPowerValue;

    private String moocClassId;

    /**
     * The start date is kept as text in whatever form it was set with; nothing here parses or
     * checks it.
     */
    private String moocClassStartDate;

    private String productCourseId;

    /**
     * Like the other counters this is a String, so comparing two of them as text puts "10" before
     * "9"; parse them before sorting or summing.
     */
    private String wordsNumber;

    public String getCommunionValue() {
        return communionValue;
    }

    public String getCourseShare() {
        return courseShare;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseTotalValue() {
        return courseTotalValue;
    }

    public String getLearnPowerValue() {
        return learnPowerValue;
    }

    public String getMoocClassId() {
        return moocClassId;
    }

    public String getMoocClassStartDate() {
        return moocClassStartDate;
    }

    public String getProductCourseId() {
        return productCourseId;
    }

    public String getWordsNumber() {
        return wordsNumber;
    }

    public void setCommunionValue(String communionValue) {
        this.communionValue = communionValue;
    }

    public void setCourseShare(String courseShare) {
        this.courseShare = courseShare;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTotalValue(String courseTotalValue) {
        this.courseTotalValue = courseTotalValue;
    }

    public void setLearnPowerValue(String learnPowerValue) {
        this.learnPowerValue = learnPowerValue;
    }

    public void setMoocClassId(String moocClassId) {
        this.moocClassId = moocClassId;
    }

    public void setMoocClassStartDate(String moocClassStartDate) {
        this.moocClassStartDate = moocClassStartDate;
    }

    public void setProductCourseId(String productCourseId) {
        this.productCourseId = productCourseId;
    }

    public void setWordsNumber(String wordsNumber) {
        this.wordsNumber = wordsNumber;
    }
}
