/*
 * Declares six callbacks that a web-view host implements, covering page results, back navigation
 * and login hooks.
 */
package com.gl.srpb.ui.impl;

public interface HybridListener {

    void onJSCallback(String title);

    void onJSCallback(String title,String content);

    void webViwBack(boolean refresh);

    void oneClickLogin(String token);

    void wechatLogin(String code,String userProfile);

    void silentLoad(String tintText);
}
