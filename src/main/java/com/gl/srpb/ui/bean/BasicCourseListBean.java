/*
 * Holds one course's id, level, name, task counts and lesson list. The fields are public and also
 * have getters and setters, so direct field writes and setter calls change the same state. Neither
 * path checks values, and finshTaskNum is stored independently of taskNum.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class BasicCourseListBean {
    public int getCourseId() {
        return courseId;
    }

    public int getCourseLevel() {
        return courseLevel;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getFinshTaskNum() {
        return finshTaskNum;
    }

    public List<LessionDataBean> getList() {
        return list;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseLevel(int courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFinshTaskNum(int finshTaskNum) {
        this.finshTaskNum = finshTaskNum;
    }

    public void setList(List<LessionDataBean> list) {
        this.list = list;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int courseId;
    public int courseLevel;
    public String courseName;
    public int finshTaskNum;
    /**
     * Null until set, and the setter stores the given reference rather than a copy.
     */
    public List<LessionDataBean> list;
    public int taskNum;
}
