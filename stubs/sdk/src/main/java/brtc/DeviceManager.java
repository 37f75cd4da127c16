// Stand-in for the Baijiayun BRTC SDK: camera and audio-route controls (implemented by the app's brtc.DeviceManagerImpl).
package brtc;

public interface DeviceManager {
    int setAudioRoute(BRTCTypes.AudioMode route);

    int setSystemVolumeType(BRTCTypes.SystemVolumeType type);

    int enableCameraAutoFocus(boolean enabled);

    boolean enableCameraTorch(boolean enable);

    float getCameraZoomMaxRatio();

    boolean isAutoFocusEnabled();

    boolean isFrontCamera();

    int setCameraFocusPosition(int x, int y);

    int setCameraZoomRatio(float ratio);

    int switchCamera(boolean frontCamera);
}
