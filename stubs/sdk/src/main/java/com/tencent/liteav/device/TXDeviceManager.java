// Stand-in for Tencent LiteAV's device manager interface: only the members the app's brtc.DeviceManagerImpl uses.
package com.tencent.liteav.device;

public interface TXDeviceManager {
    enum TXAudioRoute { TXAudioRouteSpeakerphone, TXAudioRouteEarpiece }

    enum TXSystemVolumeType { TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP }

    boolean isFrontCamera();

    int switchCamera(boolean frontCamera);

    float getCameraZoomMaxRatio();

    int setCameraZoomRatio(float ratio);

    boolean isAutoFocusEnabled();

    int enableCameraAutoFocus(boolean enabled);

    int setCameraFocusPosition(int x, int y);

    boolean enableCameraTorch(boolean enable);

    int setAudioRoute(TXAudioRoute route);

    int setSystemVolumeType(TXSystemVolumeType type);
}
