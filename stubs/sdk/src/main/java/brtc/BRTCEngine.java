// Stand-in for the Baijiayun BRTC SDK: the engine facade's abstract base (implemented by the app's brtc.BRTCEngineImpl).
package brtc;

import android.graphics.Bitmap;

import com.baijiayun.utils.BRTCLogListener;

public abstract class BRTCEngine {
    public abstract void setListener(BRTCListener listener);
    public abstract void setRenderParams(BRTCTypes.RenderParams params);
    public abstract int setRemoteStreamMode(int userId, int streamId, BRTCListener.RemoteStreamMode mode);
    public abstract void setLogDirPath(String dirPath);
    public abstract void setLogLevel(BRTCTypes.LogLevel level);
    public abstract void setLogListener(BRTCLogListener listener);
    public abstract void setNetworkQosParam(BRTCTypes.NetworkQosParam params);
    public abstract void setRemoteAudioVolume2(String userId, int volume);
    public abstract void setRemoteViewConfig(String userId, BRTCTypes.StreamType streamType, BRTCTypes.RenderParams params);
    public abstract int setRemoteVideoStreamType(String userId, BRTCTypes.StreamType type);
    public abstract void setSystemVolumeType(BRTCTypes.SystemVolumeType type);
    public abstract void setVideoEncoderMirror(boolean mirror);
    public abstract void setVideoEncoderParam(BRTCTypes.VideoConfig config);
    public abstract void setVideoEncoderRotation(BRTCTypes.VideoRotation rotation);
    public abstract void setVideoMuteImage(Bitmap bitmap, int FPS);
    public abstract void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width);
    public abstract void setRemoteRenderConfig(String userId, BRTCTypes.StreamType streamType, BRTCListener.RemoteViewConfig config);
    public abstract void startLocalAudio(BRTCTypes.AudioConfig config);
    public abstract void startLocalPreview(boolean frontCamera, VideoCanvas canvas);
    public abstract void startRemoteView(String userId, BRTCTypes.StreamType streamType, VideoCanvas canvas);
    public abstract void startScreenCapture(BRTCTypes.VideoConfig video_config, BRTCTypes.ScreenShareConfig share_config);
    public abstract void stopLocalAudio();
    public abstract void stopLocalPreview();
    public abstract void stopRemoteView(String userId, BRTCTypes.StreamType streamType);
    public abstract void stopScreenCapture();
    public abstract void callExperimentalAPI(String jsonStr);
    public abstract void updateRemoteView(String userId, VideoCanvas canvas, BRTCTypes.StreamType streamType);
    public abstract void enableAudioVolumeEvaluation(int intervalMs);
    public abstract int enableEncSmallVideoStream(boolean enable, BRTCTypes.VideoConfig svideoConfig);
    public abstract void joinRoom(BRTCTypes.JoinConfig joinConfig);
    public abstract void leaveRoom();
    public abstract int getConnectionState();
    public abstract int getNetworkQuality();
    public abstract AudioManager getAudioManager();
    public abstract DeviceManager getDeviceManager();
    public abstract String getSDKVersion();
    public abstract void muteAllRemoteAudio(boolean mute);
    public abstract void muteAllRemoteVideoStreams(boolean mute);
    public abstract void muteLocalAudio(boolean mute);
    public abstract void muteLocalVideo(boolean mute);
    public abstract void muteRemoteAudio2(String userId, boolean mute);
    public abstract void muteRemoteVideoStream(String userId, boolean mute);
    public abstract void pauseScreenCapture();
    public abstract void resumeScreenCapture();
    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered);
    public abstract boolean sendSEIMsg(byte[] data, int repeatCount);
    public abstract void setAudioCaptureVolume(int volume);
    public abstract void setAudioPlayoutVolume(int volume);
    public abstract void setAudioRoute(int route);
    public abstract void setConsoleEnabled(boolean enabled);
    public abstract void setAudioProfile(BRTCTypes.AudioProfile audioProfile);
}
