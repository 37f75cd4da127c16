/*
 * View callbacks that deliver a course list bean and report a successful activation.
 */
package com.gl.srpb.ui.view;

import com.gl.srpb.ui.bean.MyCourseListBean;

import app.mvp.MvpView;

public interface CourseFragView extends MvpView {

    void setProductListData(MyCourseListBean myCourseList);

    void showActiveSuccess();

}
