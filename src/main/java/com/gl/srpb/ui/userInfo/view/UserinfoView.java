/*
 * View callbacks receiving a raw user-info response body, plus the results of binding, unbinding
 * and modifying.
 */
package com.gl.srpb.ui.userInfo.view;

import app.mvp.MvpView;

import okhttp3.ResponseBody;

public interface UserinfoView extends MvpView
{
    void userInfo(ResponseBody userInfoBeal);

    void tpBoundSuccess(String status);

    void tpUnbound();

    void modifySuccess();

}
