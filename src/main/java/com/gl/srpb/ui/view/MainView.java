/*
 * View callbacks that signal a logout and a successful upload.
 */
package com.gl.srpb.ui.view;

import app.mvp.MvpView;

public interface MainView extends MvpView {
    void showLogout();
    void uploadSuccess();
}
