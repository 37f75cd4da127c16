package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * The study class of a product. courseStatus is "0" (no class), "1" (courses listed) or "2" (starts
 * on courseDate); show drives the cashback hint and recordLink the learning-record entry.
 */
public class ClassBean {

    private String recordLink;
    private String show;
    private String courseStatus;
    private String courseDate;
    private List<Course> courses;

    public String getRecordLink() {
        return recordLink;
    }

    public String getShow() {
        return show;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
