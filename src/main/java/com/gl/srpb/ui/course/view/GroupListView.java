/*
 * Declares the view callback that receives a loaded GroupalistBean.
 */
package com.gl.srpb.ui.course.view;

import com.gl.srpb.ui.bean.GroupalistBean;

import app.mvp.MvpView;

public interface GroupListView extends MvpView {

    /**
     * 小组列表
     * @param data
     */
    void setGroupListData(GroupalistBean data);
}
