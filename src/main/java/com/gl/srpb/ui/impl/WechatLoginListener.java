/*
 * Declares login result callbacks: completion with a platform name and id, optionally with a
 * client id, and cancellation or error with a channel id and error code.
 */
package com.gl.srpb.ui.impl;

public interface WechatLoginListener {
    public void onComplete(String platformName, String platformId);
    public void onComplete(String platformName, String platformId, String clientId);
    public void onCancel(String platformName, int chanId);
    public void onError(String platformName, int chanId, String errorCode);
}
