/*
 * Callbacks through which a course presenter sends lists, details, audio data and lesson chapters
 * to the screen.
 */
package com.gl.srpb.ui.course.view

import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.LessionDataBean

import app.mvp.MvpView

interface CourseView : MvpView {

    /**
     * 课程列表数据实体
     */
    fun courseList(data: BasicCourseListBean)

    /**
     *
     * 课程刷新列表数据实体
     */
    fun courseRefreshList(data: BasicCourseListBean)

    /**
     * 有声墙课程列表
     */
    fun audioList(data: BasicCourseListBean)

    /**
     * 课程列表-详情数据实体
     */
    fun studyComponentData(data: BasicCourseDetailBean)

    /**
     * 课程列表-详情-有声数据
     */
    fun audioDetail(data: AudioCourseDetailBean)

    /**
     * 课程列表-详情-课程章节
     */
    fun courseLessionList(data: LessionDataBean)

    /**
     * Unlike every other callback here, it carries no data, so it can only signal that something
     * happened.
     */
    fun assemblyFinishData()
}
