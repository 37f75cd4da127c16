/*
 * View callbacks for a home screen. One group drives an APK update flow: showing a progress
 * dialog, reporting download progress and reporting failure. The other group delivers list data,
 * banner data together with notice rules, notice dialog entries and grade data.
 */
package com.gl.srpb.ui.view;

import com.gl.srpb.noticeDialog.NoticeDataBean;
import com.gl.srpb.noticeDialog.NoticeRuleBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.HomeBannerBean;
import com.gl.srpb.ui.bean.HomeListDataBean;

import app.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface HomeFragView extends MvpView {

    void showUpdateProgressDialog();

    void downloadFail();

    /**
     * Passes the total and downloaded amounts as longs, so the implementer computes the progress
     * ratio itself.
     */
    void showDownloadApkProgress(long total, long downloaded);

    void setHomeData(HomeListDataBean homeListDataBean);

    void showAdvertisingDialog(List<NoticeDataBean> dataBeans);

    void setInitData(HomeBannerBean.DataBean dataBean, List<NoticeRuleBean.DataBean> noticeRules);


    void setGradeData(ArrayList<GradeBean.DataBean> dataList);
}
