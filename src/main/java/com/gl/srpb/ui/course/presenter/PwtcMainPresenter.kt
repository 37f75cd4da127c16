package com.gl.srpb.ui.course.presenter

import com.gl.srpb.base.RxPresenter
import com.gl.srpb.ui.course.view.PwtcMainView

/**
 * Presenter of the course hub; the tabs load their own data, so it makes no requests.
 */
class PwtcMainPresenter : RxPresenter<PwtcMainView>()
