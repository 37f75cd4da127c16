/*
 * Callbacks through which live-section results reach the screen: the content list, course detail
 * and sign beans, and one string for liveBackTokenData.
 */
package com.gl.srpb.ui.live.view;

import com.gl.srpb.ui.live.bean.LiveContentListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;

import app.mvp.MvpView;

public interface LiveView extends MvpView {
    void homeData(LiveContentListBean data);
    void liveCourseDetailData(LiveCourseDetailBean data);
    void liveSignData(LiveSignBean data);
    void liveBackTokenData( String data);
}
