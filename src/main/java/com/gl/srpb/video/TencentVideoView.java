/*
 * Wraps a SuperPlayerView, inflated from a layout into this LinearLayout together with an error
 * panel and retry button. It is registered as the player's callback target and forwards those
 * events to an optional PlayerEventListener. Playback is driven by a TencentVideoData, which
 * playVideo turns into a SuperPlayerModel. When the data asks for watch-time statistics,
 * onPlayStart starts a weak-reference Handler loop that uploads study data through
 * StudyDataUploader every 10 seconds, and pause, completion, error and releasePlayer cancel it.
 * The host is expected to forward onActivityPause and onActivityResume, and to call releasePlayer
 * when done.
 */
package com.gl.srpb.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.video.bean.TencentVideoData;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.util.LogUtils;
import common.base.app.video.PlayerManager;
import app.video.listener.PlayerEventListener;
import common.base.app.video.listener.StudyDataUploader;
import app.video.listener.VideoPlayer;

import java.lang.ref.WeakReference;

public class TencentVideoView extends TencentVideoViewBaseImpl {

    private static final String                                                TAG2               = TencentVideoView.class
            .getSimpleName();
    private static final int                                                   RESERVED_CODE      = 21;
    //上传时间
    private static final int                                                   UPLOAD_MESSAGE_WHAT      = 10060;
    private static final int                                                   SHORT_DELAY_MILLIS         = 2000;
    /**
     * Period of the study-data upload loop: 1000 * 10 = 10,000 ms, so one upload about every 10
     * seconds while the timer runs.
     */
    private static final int                                                   UPLOAD_INTERVAL_MILLIS = 1000 * 10;
    private Context           context;
    /**
     * Receives play, pause, completion, progress-threshold, back and orientation events; it is set
     * through setOnVedioCallbackImpl and every use is null-checked, so the view also runs without
     * one.
     */
    private PlayerEventListener                                                videoCallback;
    private ViewGroup                                       container;
    /**
     * Assigned in initViews during construction; releasePlayer, onActivityPause, onActivityResume
     * and addListeners use it without a null check.
     */
    private SuperPlayerView        mSuperPlayerView;
    /**
     * Target of the periodic uploads; when null, uploadStudyData sends nothing.
     */
    private StudyDataUploader                           studyDataUploader;
    /**
     * Mirrors full-screen state for getIsLandscape; set by the full-screen callbacks and by
     * playVideo from isLandscapeInit.
     */
    private boolean                        landscape          = false;
    /**
     * 错误提示布局
     **/
    private LinearLayout                                                     errorLayout;
    private TextView                                                           errorContent;
    private TextView                                                           errorRetry;
    //上传学习数据
    private WeakUploadHandler          uploadTimeHandler;
    /**
     * Null until setTencentVideoData or playTencentVideo runs; play, playVideo, release,
     * getVideoVid and onPlayStart dereference it unchecked, so it must be set before those are
     * called.
     */
    private TencentVideoData    videoData;
    //耳机插入广播
    private HeadsetPlugReceiver headsetPlugReceiver;

    public TencentVideoView(Context context) {
        super(context);
        init(context);
    }

    public TencentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TencentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 播放上传定时器操作实现
     */
    private void sendVideoDataUploadHandler() {
        // Called from onPlayStart, so the first upload comes one full interval after playback
        // starts, not at once; with statistics off the timer is not started.
        LogUtils.e(TAG2, "sendVideoDataUploadHandler  ..... isStatisticVideoTime = " + videoData.isStatisticVideoTime());
        //开始统计视频时间时才有数据上传
        if (videoData.isStatisticVideoTime()) {
            if (uploadTimeHandler == null) {
                uploadTimeHandler = new WeakUploadHandler(this);
            }
            //当消息正在循环时先取消，再重新开始
            if (uploadTimeHandler.hasMessages(UPLOAD_MESSAGE_WHAT)) {
                uploadTimeHandler.removeMessages(UPLOAD_MESSAGE_WHAT);
            }
            uploadTimeHandler.sendEmptyMessageDelayed(UPLOAD_MESSAGE_WHAT, UPLOAD_INTERVAL_MILLIS);
        }
    }

    /** 上传学习记录 */
    private void uploadStudyData() {
        if (videoData != null) {//已观看时间
            // Adds the earlier sessions' watch time to this session's, then truncates to whole
            // seconds, e.g. 60,000 ms old plus 45,500 ms now gives 105.
            int watchTimeAll = (int) ((videoData.getOldWatchTime() + getWatchTimeAll()) / 1000);
            if (null != studyDataUploader) {
                // Max reached position and duration are also truncated to seconds, e.g. 125,900 ms
                // of progress is sent as 125.
                studyDataUploader.uploadStudyDataToService(false, videoData.getCoursewareId(),
                        (int) (getMaxPlayProgress() / 1000), watchTimeAll, getAllTimeMillis() / 1000);
            }
        }
    }

    private void resumePlayingIfNeeded() {
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayerState() != SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.onResume();
        }
    }

    private void addControllerView() {
        // Writes settings on the shared SuperPlayerGlobalConfig singleton, so any other player
        // reading the same instance sees them too; this runs before initViews inflates the player
        // view.
        SuperPlayerGlobalConfig shareInstance = SuperPlayerGlobalConfig.getInstance();
        shareInstance.enableFloatWindow = false;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        shareInstance.floatViewRect = rect;

        shareInstance.maxCacheItem = 5;
        shareInstance.enableHWAcceleration = true;
        shareInstance.renderMode = 1;
        shareInstance.playShiftDomain = "liteavapp.timeshift.qcloud.com";
    }

    private void addListeners() {
        // Registering this view as the callback is what routes player events into the on*
        // overrides below.
        mSuperPlayerView.setPlayerViewCallback(this);
        errorRetry.setOnClickListener(view -> onRetryClick(view));
    }

    /**
     * Order matters: config is set before inflation, and listeners are attached only after
     * initViews has found the player view and retry button that addListeners dereferences.
     */
    private void init(Context context) {
        this.context = context;
        addControllerView();
        initViews();
        setUpListeners();
    }

    private void onRetryClick(View view) {
        // Reloads the stored videoData, so playback starts from its startPalyTime, which
        // onPlayStart has reset to 0 if an earlier start succeeded.
        hideErrorLayout();
        playVideo(true);
    }

    private void pauseOnStop() {
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.onPause();
        }
    }

    private void registerHeadsetBroadcast() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        getContext().registerReceiver(headsetPlugReceiver, headsetFilter);
    }

    private void cancelUploadTimerHandler() {
        if (uploadTimeHandler != null) {
            if (uploadTimeHandler.hasMessages(UPLOAD_MESSAGE_WHAT)) {
                uploadTimeHandler.removeMessages(UPLOAD_MESSAGE_WHAT);
            }
        }
    }

    public void showError(String err) {
        // The panel stays up until hideErrorLayout runs: on retry, on setTencentVideoData and on
        // each onPlayStart.
        errorLayout.setVisibility(VISIBLE);
        errorContent.setText(err);
    }

    @Override
    public void play() {
        TXCLog.e(TAG2, "startPlay  playTime = " + videoData.getStartPalyTime() + " / getPlayState = " + mSuperPlayerView.getPlayerState());
        long startPalyTime = videoData.getStartPalyTime();
        // Acts only once a video has a known duration; before that, setTencentVideoData or
        // playVideo must load one.
        if (mSuperPlayerView != null
                && getAllTimeMillis() > 0) {
            startPalyTime = startPalyTime > getAllTimeMillis() / 1000 ? getAllTimeMillis() : startPalyTime;
            // Otherwise playVideo rebuilds the model, and a positive stored offset makes the new
            // session start at that position.
            if (startPalyTime <= 0 && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                mSuperPlayerView.onResume();
            } else {
                playVideo(true);
            }
        }
    }

    @Override
    public void pause() {
        pauseIfPlaying();
    }

    @Override
    public void stop() {
        LogUtils.e(TAG2, "stopPlay  mSuperPlayerView = " + mSuperPlayerView);
        // Only pauses through pausePlay; the player keeps its resources until releasePlayer.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.pausePlay();
        }
    }

    @Override
    public void changeToLandscape() {
        if (mSuperPlayerView != null) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN);
        }
    }

    @Override
    public void changeToPortrait() {
        if (mSuperPlayerView != null) {
            mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        }
    }

    @Override
    public void playTencentVideo(TencentVideoData videoData) {
        // Stores the data and applies the fast-forward flag without starting playback;
        // setTencentVideoData is the variant that also plays.
        this.videoData = videoData;
        if (mSuperPlayerView != null) {
            mSuperPlayerView.setVideoFastForward(videoData.isCanFastForward());
        }
    }

    @Override
    public void release() {
        // Marking the video complete stops onVideoCurrentPosition from reporting the progress
        // threshold; the player itself is freed only by releasePlayer.
        videoData.setVedioComplete(true);
    }

    @Override
    public int getAllTimeMillis() {
        // Duration narrowed from long to int milliseconds; 0 without a player view, which play()
        // treats as nothing loaded.
        return mSuperPlayerView == null ? 0 : (int) mSuperPlayerView.getVideoDuration();
    }

    @Override
    public int getCurrentTimeMillis() {
        return mSuperPlayerView == null ? 0 : (int) mSuperPlayerView.getVideoProgress();
    }

    @Override
    public boolean getIsLandscape() {
        return landscape;
    }

    @Override
    public boolean getIsPlaying() {
        return mSuperPlayerView != null && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING;
    }

    @Override
    public long getMaxPlayProgress() {
        return mSuperPlayerView == null ? 0 : mSuperPlayerView.getMaxPlayProgress();
    }

    public TencentVideoData getVideoData() {
        return videoData;
    }

    @Override
    public double getVideoProgress() {
        return mSuperPlayerView == null ? 0 : mSuperPlayerView.getVideoProgressRatio();
    }

    @Override
    public String getVideoVid() {
        return videoData.getFileId();
    }

    @Override
    public long getWatchTimeAll() {
        return mSuperPlayerView == null ? 0 : mSuperPlayerView.getWatchTimeAll();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout root's layout_ attributes are not applied;
        // addView then gives it this LinearLayout's default layout parameters.
        container = (ViewGroup) inflater.inflate(R.layout.fragment_tencent_video,null);
        mSuperPlayerView = container.findViewById(R.id.superVodPlayerView);
        errorLayout = container.findViewById(R.id.video_error_layout);
        errorContent = container.findViewById(R.id.video_error_content);
        errorRetry = container.findViewById(R.id.video_error_retry);

        addView(container);
    }

    public void hideErrorLayout() {
        // Acts only when the panel is visible, so repeated calls do nothing.
        if (errorLayout.getVisibility()==VISIBLE) {
            errorLayout.setVisibility(GONE);
            errorContent.setText("");
        }
    }

    @Override
    public void onClickTitleBack() {
        super.onClickTitleBack();
        if (videoCallback != null) {
            // Back from the title bar is left entirely to the listener; without one nothing else
            // happens here.
            videoCallback.goBack();
        }
    }

    @Override
    public void onControllerSeekbarStopDrag() {
        super.onControllerSeekbarStopDrag();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        if (videoCallback != null) {
            // Reports the position at the moment of pausing, then stops the upload loop so paused
            // time triggers no uploads.
            videoCallback.onPause(getCurrentTimeMillis());
        }
        cancelUploadTimerHandler();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        hideErrorLayout();
        // Clearing the saved offset makes a later playVideo start from the beginning, and it lets
        // play() resume in place instead of reloading.
        videoData.setStartPalyTime(0);
        if (videoCallback != null) {
            videoCallback.onPlay(getCurrentTimeMillis(), getAllTimeMillis());
        }
        // Starts the upload loop, which runs until pause, completion, error or releasePlayer
        // cancels it.
        sendVideoDataUploadHandler();
    }

    @Override
    public void onRouteToggle(int playType) {
        super.onRouteToggle(playType);
    }

    @Override
    public void onStartFullScreenPlay() {
        LogUtils.h(TAG2, "OnSuperPlayerViewCallback  onStartFullScreenPlay ");
        if (null != videoCallback) {
            // Keeps getIsLandscape in step with the player and asks the listener to rotate the
            // host.
            landscape = true;
            videoCallback.changeToLandscape();
        }
    }

    @Override
    public void onStopFullScreenPlay() {
        LogUtils.h(TAG2, "OnSuperPlayerViewCallback  onStopFullScreenPlay ");
        if (null != videoCallback) {
            landscape = false;
            videoCallback.changeToPortrait();
        }
    }

    @Override
    public void onUploadVideoDataToService() {
        // Lets the player request an upload outside the 10 s loop, using the same figures.
        uploadStudyData();
    }

    @Override
    public void onVideoCompletion() {
        super.onVideoCompletion();
        if (videoCallback != null) {
            videoCallback.onCompletion();
        }
        cancelUploadTimerHandler();
    }

    @Override
    public void onVideoCurrentPosition(long playDuration) {
        super.onVideoCurrentPosition(playDuration);
        // Fires once the played fraction passes getCompletePro, e.g. 500,000 ms of a 600,000 ms
        // video gives 0.833, above a 0.8 threshold. It fires again on each later position update
        // until release() marks the video complete; the duration check keeps the divisor positive.
        if (playDuration > 0 && getAllTimeMillis() > 0
                && (Double.valueOf(1.0 * playDuration / mSuperPlayerView.getVideoDuration()) > videoData.getCompletePro())
                && !videoData.isVedioComplete()) {
            if (videoCallback != null) {
                videoCallback.onPlaySpecifiedProgress();
            }
        }
    }

    @Override
    public void onVideoPlayError(String errorMsg) {
        super.onVideoPlayError(errorMsg);
        // The player's own message is appended so the shown text carries its detail; the upload
        // loop stops because nothing is playing.
        showError("当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error " + errorMsg + ")");
        cancelUploadTimerHandler();
    }

    public void setOnVedioCallbackImpl(PlayerEventListener videoCallback) {
        // This, not the inherited setOnVideoStateListener (a no-op), is how the listener is
        // attached.
        this.videoCallback = videoCallback;
    }

    @Override
    public void setTencentVideoData(TencentVideoData videoData) {
        this.videoData = videoData;
        // Clears any earlier error before loading the new video and starting it at once.
        hideErrorLayout();
        playVideo(true);
    }

    public void setUploadStudyDataListener(StudyDataUploader listener) {
        this.studyDataUploader = listener;
    }

    public void setUpListeners() {
        addListeners();
    }

    public void releasePlayer() {
        // A floating player is released but not reset; the global PlayerManager listener is
        // cleared and the upload loop cancelled so no further callbacks or uploads reach this
        // view.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        PlayerManager.getInstance().setListener(null);
        cancelUploadTimerHandler();
    }

    public void onActivityPause() {
        LogUtils.e(TAG2, "onPause state :" + mSuperPlayerView.getPlayerState());
        // Floating playback keeps running while the host activity is paused; other modes pause.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    public void onActivityResume() {
        // Only a video that was playing or paused is resumed, and a paused one starts playing
        // again; a floating player is also switched back to window mode.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING ||
                mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i(TAG2, "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
    }

    public VideoPlayer getVideoManipulator() {
        return this;
    }

    public void playVideo(boolean startNow) {
        LogUtils.e(TAG2, " play  startNow = " + startNow + "/ title = " + videoData.getVideoTitle());
        // Without an app id, a file id and a pSign the method returns without loading anything and
        // shows no error.
        if (videoData.getAppId() != -1 && !TextUtils.isEmpty(videoData.getFileId()) && !TextUtils.isEmpty(videoData.getpSign())) {
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            try {
                superPlayerModel.appId = videoData.getAppId();
                SuperPlayerVideoId superPlayerVideoId = new SuperPlayerVideoId();
                superPlayerVideoId.fileId = videoData.getFileId();
                superPlayerVideoId.pSign = videoData.getpSign();
                superPlayerModel.videoId = superPlayerVideoId;
                //配置视频名字
                superPlayerModel.title = videoData.getVideoTitle();

                // A positive offset starts the new session there; onPlayStart resets it to 0
                // afterwards.
                superPlayerModel.startPlayProgress = videoData.getStartPalyTime();

                superPlayerModel.videoProMaxTime = videoData.getVideoProMaxTime();

                //配置封面图
                superPlayerModel.imageCover = videoData.getVideoImg();
                //配置拖动
                superPlayerModel.seekbarStopDrag = videoData.isCanFastForward();
                mSuperPlayerView.setStatisticsWatchTime(videoData.isStatisticVideoTime());
                mSuperPlayerView.playWithModel(superPlayerModel);
            } catch (Exception e) {
                // Any exception while building or starting the model is shown as a generic network
                // message instead of propagating.
                showError("网络不给力，请稍后重试");
            }
            // Applied even when the try block failed, so the starting orientation follows
            // videoData either way.
            landscape = videoData.isLandscapeInit();
            if (landscape)
                changeToLandscape();
        }
    }

    /**
     * Static and holding the view only weakly, so queued delayed messages do not keep a detached
     * view alive; a message arriving after the view is collected is dropped.
     */
    public static class WeakUploadHandler extends Handler {

        private WeakReference<TencentVideoView> targetView;

        public WeakUploadHandler(TencentVideoView targetView) {
            this.targetView = new WeakReference<>(targetView);
        }

        @Override
        public void handleMessage(Message msg) {
            TencentVideoView targetView = this.targetView.get();
            if (null == targetView) return;
            int method = msg.what;
            switch (method) {
                case UPLOAD_MESSAGE_WHAT:
                    targetView.restartUploadTimer();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reposts before uploading so the next tick is already queued; the chain goes on until
     * cancelUploadTimerHandler removes the pending message. The handler is non-null here because
     * the message came from it.
     */
    private void restartUploadTimer() {
        uploadTimeHandler.sendEmptyMessageDelayed(UPLOAD_MESSAGE_WHAT, UPLOAD_INTERVAL_MILLIS);
        uploadStudyData();
    }

    /**
     * 插拔耳机广播接收
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {

        private static final String TAG = "HeadsetPlugReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset-plug broadcast's state extra is 0 for unplugged and 1 for plugged:
            // unplugging pauses, plugging resumes, other values are ignored.
            if (intent.hasExtra("state") && mSuperPlayerView != null) {
                if (intent.getIntExtra("state", 0) == 0) {
                    mSuperPlayerView.onPause();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    mSuperPlayerView.onResume();
                }
            }
        }
    }

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";
        public String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //监听Home键
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKeyValue)) { //短按Home
                    pauseIfPlaying();
                } else if (TextUtils.equals(reason, recentAppsValue)) { //最近使用程序列表
                    pauseIfPlaying();
                }
            }//监听锁屏
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                pauseIfPlaying();
            }
        }
    };

    private void pauseIfPlaying() {
        // Acts only from PLAYING, so calls while paused, stopped or without a player have no
        // effect; pause() delegates here.
        if (null != mSuperPlayerView && mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mSuperPlayerView.onPause();
        }
    }
}
