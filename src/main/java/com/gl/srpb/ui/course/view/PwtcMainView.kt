/*
 * Declares no members of its own and only inherits what MvpView defines.
 */
package com.gl.srpb.ui.course.view

import app.mvp.MvpView

interface PwtcMainView : MvpView {
}
