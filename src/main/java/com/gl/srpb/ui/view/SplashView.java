/*
 * Callbacks a splash-screen presenter drives: a notice flag, startup data, moving to the main
 * screen, and the update prompt with APK download progress or failure.
 */
package com.gl.srpb.ui.view;

import com.gl.srpb.ui.bean.InitAppData;

import app.mvp.MvpView;

public interface SplashView extends MvpView {

    void setIsNotice(String isNotice);
    void setVersionData(InitAppData versionData);
    void startMainActivity();
    void showUpdateHintDialog(int isForceUpdate, String newVersion, String desc);
    void showUpdateProgressDialog();
    void showDownloadApkProgress(long progress, long total);
    void downloadFail();

}
