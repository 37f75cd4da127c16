/*
 * Declares the callbacks a host implements to be told of the player view's full-screen and
 * float-window changes, button taps, play, pause and resume, errors, completion, position updates
 * and route switches.
 */
package com.tencent.liteav.demo.superplayer.impl;

public interface OnSuperPlayerViewCallback {
    void onStartFullScreenPlay();

    void onStopFullScreenPlay();

    void onClickFloatCloseBtn();

    void onClickSmallReturnBtn();

    void onClickTitleBack();

    void onStartFloatWindowPlay();

    void onPlayPause();

    void onPlayStart();

    void onPlayResume();

    void onControllerSeekbarStopDrag();

    void onUploadVideoDataToService();

    void onVideoPlayError(String message);

    void onVideoCompletion();

    void onVideoCurrentPosition(long currentPositionSec);

    /**
     * 线路切换回调
     */
    void onRouteToggle(int routid);
}
