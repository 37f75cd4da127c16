/*
 * Exposes the engine API as one shared instance per process and passes almost every call on to a
 * single RtcAdapter, which is built from the Context given to the first getInstance call. Each
 * public method first checks that the adapter exists, and often checks its arguments too. When
 * something is missing it returns quietly, or returns -1, null or false, so a reference kept after
 * release does nothing. Some methods convert public config types into the adapter's
 * encode-parameter objects or enum ordinals before forwarding. Custom command messages are also
 * rate-limited here, using a one-second window held in instance fields.
 */
package brtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baijiayun.utils.BRTCLogListener;
import com.baijiayun.utils.LogUtil;

import brtc.engine.RtcAdapter;
import brtc.media.encode.ScreenEncodeParams;
import brtc.media.encode.VideoEncodeParams;

public class BRTCEngineImpl extends BRTCEngine {

    private static final String TAG = "BRTC-root";
    /**
     * Created in initAdapter and destroyed and set to null only by release; every forwarding
     * method treats null as meaning the engine is gone.
     */
    private RtcAdapter adapter;

    /**
     * volatile, so the unsynchronized first check in getInstance sees a fully built instance that
     * another thread published.
     */
    private static volatile BRTCEngineImpl instance;
    private static final Object lock = new Object();

    /**
     * Destroys the adapter and drops the instance under the same lock that getInstance uses, so
     * the next getInstance builds a new engine and adapter. Anyone still holding the old object
     * finds its adapter null, and each of its calls becomes a no-op. Calling this twice, or before
     * any getInstance, does nothing.
     */
    public static void release() {
        synchronized (lock) {
            if (instance != null) {
                if (instance.adapter != null) {
                    instance.adapter.destroy();
                    instance.adapter = null;
                }
                instance = null;
            }
        }
    }

    /**
     * Creates the adapter only when it is absent; getInstance calls this once per new instance
     * while holding the lock.
     */
    private void initAdapter(Context context) {
        if (adapter == null) {
            adapter = new RtcAdapter(context);
        }
        LogUtil.i(TAG, "init with adapter:" + adapter);
    }

    //单例
    public static BRTCEngineImpl getInstance(Context context) {
        // The context is used only when the instance is created; later calls return the existing
        // engine and ignore the argument until release clears it.
        if (instance == null) {
            //只在instance为null的时候进行同步
            synchronized (lock) {
                //这里还是要判断instance是否为null, 因为instance可能在同步时被修改
                if (instance == null) {
                    instance = new BRTCEngineImpl();
                    //这里初始化adapter
                    instance.initAdapter(context);
                    LogUtil.i(TAG, "init a new brtc instance");
                }
            }
        }
        return instance;
    }

    @Override
    public void setListener(BRTCListener listener) {
        // A null listener is ignored and does not clear the current one.
        if (adapter == null || listener == null) return;
        LogUtil.i(TAG, "setListener: " + listener.hashCode());
        adapter.setListener(listener);
    }

    @Override
    public void setRenderParams(BRTCTypes.RenderParams params) {
        if (adapter == null || params == null) return;
        // Fill is the default, so a null fillMode or any value other than Fit is sent as Fill.
        BRTCTypes.VideoFillMode fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill;
        if (params.fillMode == BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill) {
            fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill;
        } else if (params.fillMode == BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fit) {
            fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fit;
        }
        adapter.setFillMode(fillMode);
        // Mirror mode is sent as its enum ordinal, so params.mirrorMode must be non-null and the
        // adapter depends on the enum's declaration order.
        adapter.setMirrorMode(params.mirrorMode.ordinal());
    }

    @Override
    public int setRemoteStreamMode(int userId, int streamId, BRTCListener.RemoteStreamMode mode) {
        if (adapter != null) {
            return adapter.setRemoteStreamMode(userId, streamId, mode);
        }
        // -1 means there is no adapter, the same as in the other int-returning methods.
        return -1;
    }

    @Override
    public void setLogDirPath(String dirPath) {
        // Goes to android Log and LogUtil without checking the adapter, so it takes effect before
        // getInstance and after release.
        Log.i(TAG, "setLogDirPath:" + dirPath);
        LogUtil.setLogDirPath(dirPath);
    }

    @Override
    public void setLogLevel(BRTCTypes.LogLevel level) {
        Log.i(TAG, "setLogLevel:" + level);
        // The level only reaches the adapter, so a level set while no adapter exists is lost.
        if (adapter != null) adapter.setLogLevel(level);
    }

    @Override
    public void setLogListener(BRTCLogListener listener) {
        LogUtil.setBRTCLogListener(listener);
    }

    @Override
    public void setNetworkQosParam(BRTCTypes.NetworkQosParam params) {
        LogUtil.i(TAG, "setNetworkQosParam, param=" + params);
        if (adapter == null) return;
        adapter.setNetworkQosParam(params);
    }

    @Override
    public void setRemoteAudioVolume2(String userId, int volume) {
        Log.v(TAG, "setRemoteAudioVolume(userId:" + userId + ", volume:" + volume + ")");
        if (adapter == null) return;
        adapter.setRemoteAudioVolume(userId, volume);
    }

    @Override
    public void setRemoteViewConfig(String userId, BRTCTypes.StreamType streamType, BRTCTypes.RenderParams params) {
        // params is dereferenced without a null check, so callers must always pass it.
        if (adapter == null) return;
        // Same mapping as setRenderParams: anything other than Fit is sent as Fill.
        BRTCTypes.VideoFillMode fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill;
        if (params.fillMode == BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill) {
            fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fill;
        } else if (params.fillMode == BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fit) {
            fillMode = BRTCTypes.VideoFillMode.BRTCVideoFillMode_Fit;
        }
        adapter.setRemoteFillMode(userId, fillMode);
        adapter.setRemoteMirrorMode(userId, params.mirrorMode.ordinal());
        // Fill and mirror are set per user only; rotation is the only setting sent along with the
        // stream type.
        adapter.setRemoteRotation(userId, streamType, params.rotation);
    }

    @Override
    public int setRemoteVideoStreamType(String userId, BRTCTypes.StreamType type) {
        LogUtil.i(TAG, "setRemoteVideoStreamType, userId:" + userId + ", type:" + type);
        if (adapter == null) return -1;
        return adapter.setRemoteStreamType(userId, type);
    }

    @Override
    public void setSystemVolumeType(BRTCTypes.SystemVolumeType type) {
        LogUtil.i(TAG, "setSystemVolumeType:" + type);
        if (adapter == null) return;
        adapter.setSystemVolumeType(type);
    }

    @Override
    public void setVideoEncoderMirror(boolean mirror) {
        LogUtil.i(TAG, "setVideoEncoderMirror, mirror=" + mirror);
        if (adapter == null) return;
        adapter.setVideoEncoderMirror(mirror);
    }

    @Override
    public void setVideoEncoderParam(BRTCTypes.VideoConfig config) {
        LogUtil.i(TAG, "setVideoEncoderParam:" + config);
        if (adapter == null || config == null) return;
        // Copies bitrate, size and fps into a new VideoEncodeParams, writing width and height into
        // the resolution object it already holds.
        VideoEncodeParams brtcVideoEncodeParams = new VideoEncodeParams();
        brtcVideoEncodeParams.bitrate = config.bitrate;
        brtcVideoEncodeParams.resolution.width = config.width;
        brtcVideoEncodeParams.resolution.height = config.height;
        brtcVideoEncodeParams.fps = config.fps;
        // Only Portrait and Landscape set an orientation; any other or null resolutionMode keeps
        // the VideoEncodeParams default.
        if (config.resolutionMode == BRTCTypes.ResolutionMode.BRTCVideoResolutionModePortrait) {
            brtcVideoEncodeParams.orientationMode = VideoEncodeParams.OrientationMode.ORIENTATION_MODE_PORTRAIT;
        } else if (config.resolutionMode == BRTCTypes.ResolutionMode.BRTCVideoResolutionModeLandscape) {
            brtcVideoEncodeParams.orientationMode = VideoEncodeParams.OrientationMode.ORIENTATION_MODE_LANDSACPE;
        }
        adapter.setVideoEncoderParam(brtcVideoEncodeParams);
    }

    @Override
    public void setVideoEncoderRotation(BRTCTypes.VideoRotation rotation) {
        LogUtil.i(TAG, "setVideoEncoderRotation, rotation=" + rotation);
        if (adapter == null) return;
        adapter.setVideoEncoderRotation(rotation);
    }

    @Override
    public void setVideoMuteImage(Bitmap bitmap, int FPS) {
        LogUtil.i(TAG, "setVideoMuteImage, has image:" + (bitmap != null));
        if (adapter == null) return;
        // The bitmap may be null and is passed on unchanged together with FPS.
        adapter.setVideoMuteImage(bitmap, FPS);
    }

    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
        if (adapter != null) {
            // streamType is a plain int here and reaches the adapter unchanged, together with the
            // position and width.
            adapter.setWatermark(bitmap, streamType, x, y, width);
        }
    }

    @Override
    public void setRemoteRenderConfig(String userId, BRTCTypes.StreamType streamType, BRTCListener.RemoteViewConfig config){
        if(adapter == null) return;
        // streamType is not passed on; the adapter gets only the user id and the config.
        adapter.setRemoteRenderConfig(userId, config);
    }

    @Override
    public void startLocalAudio(BRTCTypes.AudioConfig config) {
        LogUtil.i(TAG, "startLocalAudio:" + config);
        if (adapter == null) return;
        adapter.startLocalAudio(config);
    }

    @Override
    public void startLocalPreview(boolean frontCamera, VideoCanvas canvas) {
        LogUtil.i(TAG, "startLocalPreview, canvas=" + canvas);
        // A null canvas makes the call do nothing without any error.
        if (adapter == null || canvas == null) return;
        adapter.startLocalPreview(frontCamera, canvas);
    }

    @Override
    public void startRemoteView(String userId, BRTCTypes.StreamType streamType, VideoCanvas canvas) {
        LogUtil.i(TAG, "startRemoteView, userId=" + userId + ", canvas=" + canvas);
        if (adapter == null || canvas == null) return;
        // The stream type is sent as its ordinal, so it must be non-null.
        adapter.startRemoteView(userId, streamType.ordinal(), canvas);
    }

    @Override
    public void startScreenCapture(BRTCTypes.VideoConfig video_config, BRTCTypes.ScreenShareConfig share_config) {
        LogUtil.i(TAG, "startScreenCapture, video_config=" + video_config + ", share_config=" + share_config);
        if (adapter == null) return;
        // A null video_config starts nothing. A config with any width, height, bitrate or fps that
        // is zero or negative, or with no resolutionMode, is rejected without notice; for example,
        // 1280 by 0 returns without starting capture.
        if (video_config != null) {
            if (video_config.width <= 0 || video_config.height <= 0 || video_config.bitrate <= 0 || video_config.fps <= 0 || video_config.resolutionMode == null) {
                return;
            }
            // Only size, bitrate and fps are copied; resolutionMode is checked above but not
            // passed on.
            VideoEncodeParams encodeParams = new VideoEncodeParams();
            encodeParams.bitrate = video_config.bitrate;
            encodeParams.resolution.width = video_config.width;
            encodeParams.resolution.height = video_config.height;
            encodeParams.fps = video_config.fps;
            // share_config supplies only the screen bitrate and is dereferenced here, so it must
            // be non-null whenever video_config passes the checks.
            ScreenEncodeParams screenEncodeParams = new ScreenEncodeParams();
            screenEncodeParams.bitrate = share_config.bitrate;
            adapter.startScreenCapture(encodeParams, screenEncodeParams);
        }
    }

    @Override
    public void stopLocalAudio() {
        LogUtil.i(TAG, "stopLocalAudio");
        if (adapter == null) return;
        adapter.stopLocalAudio();
    }

    @Override
    public void stopLocalPreview() {
        LogUtil.i(TAG, "stopLocalPreview");
        if (adapter == null) return;
        adapter.stopLocalPreview();
    }

    @Override
    public void stopRemoteView(String userId, BRTCTypes.StreamType streamType) {
        LogUtil.i(TAG, "stopRemoteView, userId:" + userId);
        if (adapter == null) return;
        // The stream type is again sent as its ordinal and must be non-null.
        adapter.stopRemoteView(userId, streamType.ordinal());
    }

    @Override
    public void stopScreenCapture() {
        LogUtil.i(TAG, "stopScreenCapture");
        if (adapter == null) return;
        adapter.stopScreenCapture();
    }

    @Override
    public void callExperimentalAPI(String jsonStr) {
        LogUtil.i(TAG, "callExperimentalAPI:" + jsonStr);
        if (adapter != null) {
            adapter.callExperimentalAPI(jsonStr);
        }
    }

    @Override
    public void updateRemoteView(String userId, VideoCanvas canvas, BRTCTypes.StreamType streamType) {
        LogUtil.i(TAG, "updateRemoteView, userId:" + userId + ", canvas:" + canvas + ", type:" + streamType);
        if (adapter == null) return;
        adapter.updateRemoteView(userId, canvas, streamType);
    }

    @Override
    public void enableAudioVolumeEvaluation(int intervalMs) {
        LogUtil.i(TAG, "enableAudioVolumeEvaluation:" + intervalMs);
        if (adapter == null) return;
        adapter.enableAudioVolumeEvaluation(intervalMs);
    }

    @Override
    public int enableEncSmallVideoStream(boolean enable, BRTCTypes.VideoConfig svideoConfig) {
        LogUtil.i(TAG, "enableEncSmallVideoStream, enable:" + enable + ", config:" + svideoConfig);
        if (adapter == null) return -1;
        // With a null config the adapter receives a default-constructed VideoEncodeParams, so
        // turning the small stream on or off needs no config.
        VideoEncodeParams svideoEncodeParams = new VideoEncodeParams();
        if (svideoConfig != null) {
            svideoEncodeParams.bitrate = svideoConfig.bitrate;
            svideoEncodeParams.resolution.width = svideoConfig.width;
            svideoEncodeParams.resolution.height = svideoConfig.height;
            svideoEncodeParams.fps = svideoConfig.fps;
        }
        return adapter.enableEncSmallVideoStream(enable, svideoEncodeParams);
    }

    @Override
    public void joinRoom(BRTCTypes.JoinConfig joinConfig) {
        LogUtil.i(TAG, "joinRoom with " + joinConfig);
        // Rejects any of four cases. A roomId that is a negative integer with a nonzero digit
        // fails ("-12" fails; "-0" and "12" pass). An sdkAppId must be all digits with at least
        // one nonzero digit ("0" fails, "007" passes). The timeout must be positive. A userId made
        // only of an optional minus sign and digits fails ("42" fails, "u42" passes). roomId,
        // sdkAppId, options and userId are all dereferenced, so none may be null.
        if (joinConfig == null ||
                joinConfig.roomId.matches("^-[0-9]*[1-9][0-9]*$") ||
                !joinConfig.sdkAppId.matches("^[0-9]*[1-9][0-9]*$") ||
                joinConfig.options.getTimeoutMs() <= 0 ||
                joinConfig.userId.matches("^-?\\d+$")) {
            LogUtil.e(TAG, "Invalid join room parameters");
            return;
        }
        // The checks run before the adapter check, so bad parameters are logged even after
        // release.
        if (adapter != null){
            adapter.joinRoom(joinConfig);
        }
    }

    @Override
    public void leaveRoom() {
        LogUtil.i(TAG, "leaveRoom");
        if (adapter != null) {
            adapter.leaveRoom();
        }
    }

    @Override
    public int getConnectionState() {
        // -1 means there is no adapter; any other value comes from the adapter.
        return adapter == null ? -1 : adapter.getConnectionState();
    }

    @Override
    public int getNetworkQuality() {
        return adapter == null ? -1 : adapter.getNetworkQuality();
    }

    @Override
    public AudioManager getAudioManager() {
        if (adapter != null) {
            return adapter.getAudioManager();
        }
        return null;
    }

    @Override
    public DeviceManager getDeviceManager() {
        if (adapter != null) {
            return adapter.getDeviceManager();
        }
        return null;
    }

    @Override
    public String getSDKVersion() {
        // Returns null when there is no adapter, and otherwise a fixed string that does not come
        // from the adapter.
        return adapter == null ? null : "1.0.4";
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        LogUtil.i(TAG, "muteAllRemoteAudio:" + mute);
        if (adapter == null) return;
        adapter.muteAllRemoteAudio(mute);
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        LogUtil.i(TAG, "muteAllRemoteVideoStreams, mute:" + mute);
        if (adapter == null) return;
        adapter.muteAllRemoteVideoStreams(mute);
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        LogUtil.i(TAG, "muteLocalAudio:" + mute);
        if (adapter == null) return;
        adapter.muteLocalAudio(mute);
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        LogUtil.i(TAG, "muteLocalVideo:" + mute);
        if (adapter == null) return;
        adapter.muteLocalVideo(mute);
    }

    @Override
    public void muteRemoteAudio2(String userId, boolean mute) {
        Log.v(TAG, "muteRemoteAudio(userId:" + userId + ", mute:" + mute + ")");
        if (adapter == null) return;
        adapter.muteRemoteAudio(userId, mute);
    }

    @Override
    public void muteRemoteVideoStream(String userId, boolean mute) {
        LogUtil.i(TAG, "muteRemoteVideoStream, userId:" + userId + ", mute:" + mute);
        if (adapter == null) return;
        adapter.muteRemoteVideoStream(userId, mute);
    }

    @Override
    public void pauseScreenCapture() {
        LogUtil.i(TAG, "pauseScreenCapture");
        if (adapter == null) return;
        adapter.pauseScreenCapture();
    }

    @Override
    public void resumeScreenCapture() {
        LogUtil.i(TAG, "resumeScreenCapture");
        if (adapter == null) return;
        adapter.resumeScreenCapture();
    }

    /**
     * A value of 0 means no window has been opened yet, so the first message always starts one.
     */
    private long windowStartMillis;// 当前计算窗口（1 秒）的开始时间
    private int msgCount;// 当前计算窗口内已发送的广播数
    private long msgBytes;// 当前计算窗口内已发送的广播总字节数

    @Override
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        LogUtil.d(TAG, "sendCustomCmdMsg: cmdID: " + cmdID + ", data:" + data + ", reliable:" + reliable + ", ordered:" + ordered);
        // Only command ids 1 to 10 pass, and one payload may hold at most 1000 bytes; data must be
        // non-null because its length is read.
        if (cmdID < 1 || cmdID > 10) {
            return false;
        }
        if (data.length > 1000) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // A message at exactly windowStartMillis + 1000 still belongs to the old window. The first
        // message after that starts a new window and counts itself as message 1.
        if (windowStartMillis == 0 || currentTime > windowStartMillis + 1000) {
            // 如果已经超出了当前计算窗口，则重置窗口的开始时间，同时重置计数器
            windowStartMillis = currentTime;
            msgCount = 1;
            msgBytes = data.length;
        } else {
            // 如果仍在当前计算窗口内，检查消息数量和总大小
            if (msgCount >= 30) {
                // 如果消息数量超过了每秒限制的30，则不发送
                return false;
            }
            // For example, eight 1000-byte messages add up to 8000 and pass, but a ninth would
            // make 9000 and is refused. So full-size messages reach the byte limit well before the
            // 30-message limit. Refused messages do not change the counters.
            if (msgBytes + data.length > 8000) {
                // 如果总字节数超过了每秒限制的8KB，则不发送
                return false;
            }
            // 更新计数器
            msgCount++;
            msgBytes += data.length;
        }

        // The counters have already gone up, so a message dropped because the adapter is gone
        // still uses up part of the window's allowance.
        if (adapter != null) {
            return adapter.sendCustomCmdMsg(cmdID, data, reliable, ordered);
        }
        return false;
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        // SEI messages are not counted by the custom-command rate limit.
        LogUtil.v(TAG, "sendSEIMsg, data =" + data + ", repeat=" + repeatCount);
        if (adapter != null) {
            return adapter.sendSEIMsg(data, repeatCount);
        }
        return false;
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        LogUtil.i(TAG, "setAudioCaptureVolume:" + volume);
        if (adapter == null) return;
        adapter.setAudioCaptureVolume(volume);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        LogUtil.i(TAG, "setAudioPlayoutVolume:" + volume);
        if (adapter == null) return;
        adapter.setAudioPlayoutVolume(volume);
    }

    @Override
    public void setAudioRoute(int route) {
        LogUtil.i(TAG, "setAudioRoute:" + route);
        if (adapter == null) return;
        // Route 0 maps to speakerphone and 1 to earpiece; any other value falls back to
        // speakerphone.
        BRTCTypes.AudioMode mode = BRTCTypes.AudioMode.BRTCAudioModeSpeakerphone;
        if (route == 0) {
            mode = BRTCTypes.AudioMode.BRTCAudioModeSpeakerphone;
        } else if (route == 1) {
            mode = BRTCTypes.AudioMode.BRTCAudioModeEarpiece;
        }
        adapter.setAudioRoute(mode);
    }

    @Override
    public void setConsoleEnabled(boolean enabled) {
        Log.i(TAG, "setConsoleEnabled:" + enabled);
        // Turns LogUtil's logcat output on or off directly, whether or not an adapter exists.
        LogUtil.setOut2logcat(enabled);
    }

    @Override
    public void setAudioProfile(BRTCTypes.AudioProfile audioProfile) {
        if (adapter != null) {
            // audioProfile is passed on without a null check.
            adapter.setAudioProfile(audioProfile);
        }
    }
}
