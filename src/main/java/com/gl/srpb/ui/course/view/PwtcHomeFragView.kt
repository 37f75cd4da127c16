package com.gl.srpb.ui.course.view

import com.gl.srpb.noticeDialog.BannerDataBean
import com.gl.srpb.ui.bean.PwtcHomeWorksList

import app.mvp.MvpView

/**
 * Home tab of the product-type course hub: works wall, banners and praise results.
 */
interface PwtcHomeFragView : MvpView {
    fun setWorksListData(worksData: PwtcHomeWorksList)

    fun setBannerData(bannerList: List<BannerDataBean>)

    fun loadWorksDataFinish(isRefresh: Boolean)

    fun praiseSuccess(isOk: Boolean)

    fun cancelPraiseSuccess(isOk: Boolean)

    fun isShowEmptyLayout()
}
