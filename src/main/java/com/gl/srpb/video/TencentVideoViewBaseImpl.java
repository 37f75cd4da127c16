/*
 * Gives a LinearLayout default implementations of both the player view's callback interface and
 * VideoPlayer, so a subclass overrides only what it needs. The click and playback-state callbacks
 * log their own name through LogUtils.h, and the remaining methods do nothing or return 0, false
 * or null.
 */
package com.gl.srpb.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gl.srpb.video.bean.TencentVideoData;
import com.gl.srpb.video.bean.VideoData;
import com.tencent.liteav.demo.superplayer.impl.OnSuperPlayerViewCallback;

import androidx.annotation.Nullable;

import app.util.LogUtils;
import app.video.listener.PlayerEventListener;
import app.video.listener.VideoPlayer;

public abstract class TencentVideoViewBaseImpl extends LinearLayout implements OnSuperPlayerViewCallback, VideoPlayer {

    private static final String TAG = TencentVideoViewBaseImpl.class.getSimpleName();

    public TencentVideoViewBaseImpl(Context context) {
        super(context);
    }

    public TencentVideoViewBaseImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentVideoViewBaseImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores the data; TencentVideoView overrides it to store the data and apply the fast-forward
     * flag.
     */
    @Override
    public void playTencentVideo(TencentVideoData videoData) {

    }

    @Override
    public void onClickFloatCloseBtn() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onClickFloatCloseBtn ");

    }

    @Override
    public void onClickSmallReturnBtn() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onClickSmallReturnBtn ");
    }

    /**
     * Subclass overrides call super first, so this log line still comes before their own handling.
     */
    @Override
    public void onClickTitleBack() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onClickTitleBack ");

    }

    @Override
    public void onControllerSeekbarStopDrag() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onControllerSeekbarStopDrag ");

    }

    @Override
    public void onPlayPause() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onPlayPause ");

    }

    @Override
    public void onPlayResume() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onPlayResume ");

    }

    @Override
    public void onPlayStart() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onPlayStart ");

    }

    @Override
    public void onStartFloatWindowPlay() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onStartFloatWindowPlay ");

    }

    @Override
    public void onStartFullScreenPlay() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onStartFullScreenPlay ");

    }

    @Override
    public void onStopFullScreenPlay() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onStopFullScreenPlay ");

    }

    @Override
    public void onVideoCompletion() {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onVideoCompletion ");

    }

    /**
     * Only logs; showing the error and stopping uploads is left to the subclass.
     */
    @Override
    public void onVideoPlayError(String err) {
        LogUtils.h(TAG,"OnSuperPlayerViewCallback  onVideoPlayError  errorMsg = " + err);
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void changeToLandscape() {

    }

    @Override
    public void changeToPortrait() {

    }

    @Override
    public void setFullScreen(boolean isLandscape) {

    }

    @Override
    public void release() {

    }

    /**
     * With these zero defaults, a subclass that skips them reports no duration, position or
     * progress instead of failing.
     */
    @Override
    public int getAllTimeMillis() {
        return 0;
    }

    @Override
    public int getCurrentTimeMillis() {
        return 0;
    }

    @Override
    public boolean getIsLandscape() {
        return false;
    }

    @Override
    public boolean getIsPlaying() {
        return false;
    }

    @Override
    public long getMaxPlayProgress() {
        return 0;
    }

    @Override
    public double getVideoProgress() {
        return 0;
    }

    /**
     * Returns null, so getVideoVid on a subclass that does not override it yields no id.
     */
    @Override
    public String getVideoVid() {
        return null;
    }

    @Override
    public long getWatchTimeAll() {
        return 0;
    }

    @Override
    public void onRouteToggle(int i) {

    }

    /**
     * Empty here; TencentVideoView overrides it to upload study data when the player asks.
     */
    @Override
    public void onUploadVideoDataToService() {

    }

    @Override
    public void onVideoCurrentPosition(long l) {

    }

    /**
     * TencentVideoView does not override this, so there the call does nothing and the listener
     * must be set with setOnVedioCallbackImpl.
     */
    @Override
    public void setOnVideoStateListener(PlayerEventListener videoCallback) {

    }

    @Override
    public void setVidListPlayPosition(int position) {

    }

    /**
     * Takes the generic VideoData type and ignores it; Tencent playback is fed through
     * setTencentVideoData instead.
     */
    @Override
    public void setVideoData(VideoData videoData) {

    }

}
