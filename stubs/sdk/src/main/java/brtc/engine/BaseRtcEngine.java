// Stand-in for the Baijiayun BRTC SDK: base of the RTC engines, holding the state of a virtual camera without zoom.
package brtc.engine;

import brtc.BRTCTypes;

public abstract class BaseRtcEngine {
    private boolean frontCamera = true;
    private boolean autoFocus = true;
    private boolean torch;

    /** No audio device: the route is accepted and has no effect. */
    public void setAudioRoute(BRTCTypes.AudioMode route) {
    }

    public void setSystemVolumeType(BRTCTypes.SystemVolumeType type) {
    }

    public int enableCameraAutoFocus(boolean enabled) {
        autoFocus = enabled;
        return 0;
    }

    /** A front camera has no torch. */
    public boolean enableTorch(boolean on) {
        if (on && frontCamera) return false;
        torch = on;
        return true;
    }

    public float getCameraZoomMaxRatio() {
        return 1f;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocus;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int setCameraFocusPosition(int x, int y) {
        return 0;
    }

    /** Ratios above the maximum of 1 are not reachable. */
    public void setZoom(int ratio) {
    }

    public int switchCameraFacing(boolean front) {
        frontCamera = front;
        if (front) torch = false;
        return 0;
    }
}
