/*
 * Holds one sale list entry: id, courseLevel, courseType, payType and resourceNum as ints, with
 * coverUrl, title and taskNum as strings. The int fields default to 0 when never set, so a 0
 * cannot be told apart from a missing value, while the string fields default to null.
 */
package com.gl.srpb.ui.bean;

public class SaleListBean {

    private int courseLevel;
    private int courseType;
    private String coverUrl;
    private int id;
    private int payType;
    private int resourceNum;
    /**
     * taskNum is a String even though resourceNum is an int, so parse it before any arithmetic and
     * expect null when it is unset.
     */
    private String taskNum;
    private String title;

    public int getCourseLevel() {
        return courseLevel;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getId() {
        return id;
    }

    public int getPayType() {
        return payType;
    }

    public int getResourceNum() {
        return resourceNum;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getTitle() {
        return title;
    }

    public void setCourseLevel(int courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
