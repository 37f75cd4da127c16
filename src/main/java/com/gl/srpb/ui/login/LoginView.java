/*
 * Callbacks for login replies: the LoginBean on success, or a numeric code with a message.
 */
package com.gl.srpb.ui.login;

import com.gl.srpb.ui.bean.LoginBean;

import app.mvp.MvpView;

public interface LoginView extends MvpView {
    public void loginData(LoginBean data);

    void returnMsg(int code, String msg);
}
