/*
 * View callbacks for a profile screen, delivering a study status string, experience data and
 * integral data through separate methods.
 */
package com.gl.srpb.ui.userInfo.view;

import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.IntegralBean;

import app.mvp.MvpView;

public interface MineView extends MvpView {
    void returnStudyStatus(String mTpOpenId);

    void experiences(ExperiencesBean experiencesBean);

    void integrals(IntegralBean integralBean);

}
