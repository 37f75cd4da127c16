package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * One week of a study class with its chapters.
 */
public class Course {

    private String week;
    private String weekTitle;
    private List<Chapter> chapterList;

    public String getWeek() {
        return week;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }
}
