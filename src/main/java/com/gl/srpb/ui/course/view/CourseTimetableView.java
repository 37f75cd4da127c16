package com.gl.srpb.ui.course.view;

import com.gl.srpb.ui.bean.CourseProcessBean;
import com.gl.srpb.ui.bean.CourseTimeTableBean;

import app.mvp.MvpView;

/**
 * 课程表: the lessons of a day and the study progress of each course.
 */
public interface CourseTimetableView extends MvpView {

    void timetableData(CourseTimeTableBean data);

    void courseProcessData(CourseProcessBean data);
}
