/*
 * Contract through which a presenter hands one PracticesListBean to its view.
 */
package com.gl.srpb.ui.course.view

import com.gl.srpb.ui.bean.PracticesListBean

import app.mvp.MvpView

interface PracticesView : MvpView {

    /**
     * 训练营详情
     */
    fun practicesData(data: PracticesListBean)


}
