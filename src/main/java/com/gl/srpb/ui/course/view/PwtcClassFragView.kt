/*
 * Contract through which a presenter delivers a ClassBean to its view.
 */
package com.gl.srpb.ui.course.view

import com.gl.srpb.ui.bean.ClassBean

import app.mvp.MvpView

interface PwtcClassFragView : MvpView {
    fun setClassData(bean: ClassBean)
}
