/*
 * Holder of three strings that are set together by its only constructor, so each instance starts
 * with data, week and weekData all supplied. The setters can later replace any of them.
 */
package com.gl.srpb.ui.bean;

public class WeekDataListBean {
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;
    private String week;
    private String weekData;

    public WeekDataListBean(String data, String week, String weekData) {
        this.data = data;
        this.week = week;
        this.weekData = weekData;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekData() {
        return weekData;
    }

    public void setWeekData(String weekData) {
        this.weekData = weekData;
    }
}
