// Stand-in for the Baijiayun BRTC SDK: the adapter under the engine facade. No media or network: it keeps the room,
// preview and capture state, routes device calls to a BRTCImpl camera, and sends messages only while in a room.
package brtc.engine;

import android.content.Context;
import android.graphics.Bitmap;

import brtc.AudioManager;
import brtc.BRTCListener;
import brtc.BRTCTypes;
import brtc.DeviceManager;
import brtc.VideoCanvas;
import brtc.impl.BRTCImpl;
import brtc.media.encode.ScreenEncodeParams;
import brtc.media.encode.VideoEncodeParams;

public class RtcAdapter {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    private final BRTCImpl engine = new BRTCImpl();
    private final AudioManager audioManager = new AudioManager();
    private DeviceManager deviceManager;
    private BRTCListener listener;
    private boolean inRoom;
    private boolean previewing;
    private boolean audioStarted;
    private boolean screenCapturing;

    public RtcAdapter(Context context) {
    }

    public void destroy() {
        leaveRoom();
        listener = null;
    }

    public void setListener(BRTCListener listener) {
        this.listener = listener;
    }

    public void joinRoom(BRTCTypes.JoinConfig config) {
        // The config is ignored and no connection is made: the adapter counts as in the room at
        // once and no listener callback follows, unlike the SDK, which connects to a server.
        inRoom = true;
    }

    public void leaveRoom() {
        inRoom = false;
        previewing = false;
        audioStarted = false;
        screenCapturing = false;
    }

    public int getConnectionState() {
        return inRoom ? STATE_CONNECTED : STATE_DISCONNECTED;
    }

    /** 0: unknown, nothing is measured. */
    public int getNetworkQuality() {
        return 0;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * The app's own brtc.DeviceManagerImpl, bound to this adapter's engine. It is looked up by name so that this
     * stand-in compiles on its own; null if the app leaves that class out.
     */
    public DeviceManager getDeviceManager() {
        // A failed lookup is not cached, so each later call tries the reflection again.
        if (deviceManager == null) {
            try {
                Object manager = Class.forName("brtc.DeviceManagerImpl").getConstructor().newInstance();
                manager.getClass().getMethod("bindDevice", BaseRtcEngine.class).invoke(manager, engine);
                deviceManager = (DeviceManager) manager;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return deviceManager;
    }

    public boolean sendCustomCmdMsg(int cmdId, byte[] data, boolean reliable, boolean ordered) {
        // Nothing is sent: the result only tells whether joinRoom came after the last leaveRoom or
        // destroy.
        return inRoom;
    }

    /** SEI rides on the local video stream. */
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return inRoom && (previewing || screenCapturing);
    }

    public void startLocalPreview(boolean frontCamera, VideoCanvas canvas) {
        engine.switchCameraFacing(frontCamera);
        previewing = true;
    }

    public void stopLocalPreview() {
        previewing = false;
    }

    public void startLocalAudio(BRTCTypes.AudioConfig config) {
        audioStarted = true;
    }

    public void stopLocalAudio() {
        audioStarted = false;
    }

    public void startScreenCapture(VideoEncodeParams video, ScreenEncodeParams screen) {
        screenCapturing = true;
    }

    public void stopScreenCapture() {
        screenCapturing = false;
    }

    /**
     * Pausing leaves screenCapturing set, so sendSEIMsg still reports success during a pause.
     */
    public void pauseScreenCapture() {
    }

    public void resumeScreenCapture() {
    }

    public void setAudioRoute(BRTCTypes.AudioMode route) {
        engine.setAudioRoute(route);
    }

    public void setSystemVolumeType(BRTCTypes.SystemVolumeType type) {
        engine.setSystemVolumeType(type);
    }

    public int enableEncSmallVideoStream(boolean enable, VideoEncodeParams params) {
        return 0;
    }

    public int setRemoteStreamMode(int userId, int streamId, BRTCListener.RemoteStreamMode mode) {
        return 0;
    }

    public int setRemoteStreamType(String userId, BRTCTypes.StreamType type) {
        return 0;
    }

    // No remote streams reach the stand-in and nothing is rendered or encoded: the settings below have no effect.

    public void startRemoteView(String userId, int streamType, VideoCanvas canvas) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void updateRemoteView(String userId, VideoCanvas canvas, BRTCTypes.StreamType streamType) {
    }

    public void setFillMode(BRTCTypes.VideoFillMode mode) {
    }

    public void setMirrorMode(int mode) {
    }

    public void setRemoteFillMode(String userId, BRTCTypes.VideoFillMode mode) {
    }

    public void setRemoteMirrorMode(String userId, int mode) {
    }

    public void setRemoteRotation(String userId, BRTCTypes.StreamType streamType, BRTCTypes.VideoRotation rotation) {
    }

    public void setRemoteRenderConfig(String userId, BRTCListener.RemoteViewConfig config) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void setLogLevel(BRTCTypes.LogLevel level) {
    }

    public void setNetworkQosParam(BRTCTypes.NetworkQosParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderParam(VideoEncodeParams params) {
    }

    public void setVideoEncoderRotation(BRTCTypes.VideoRotation rotation) {
    }

    public void setVideoMuteImage(Bitmap bitmap, int fps) {
    }

    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
    }

    public void callExperimentalAPI(String json) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void setAudioProfile(BRTCTypes.AudioProfile profile) {
    }
}
