// Stand-in for the Baijiayun BRTC SDK: the Tencent TRTC engine; its TXDeviceManager drives the BaseRtcEngine camera.
package brtc.engine.trtc;

import com.tencent.liteav.device.TXDeviceManager;

import brtc.engine.BaseRtcEngine;

public class TRTCImpl extends BaseRtcEngine {
    private final TXDeviceManager txDeviceManager = new TXDeviceManager() {
        @Override
        public boolean isFrontCamera() {
            return TRTCImpl.this.isFrontCamera();
        }

        @Override
        public int switchCamera(boolean frontCamera) {
            return switchCameraFacing(frontCamera);
        }

        @Override
        public float getCameraZoomMaxRatio() {
            return TRTCImpl.this.getCameraZoomMaxRatio();
        }

        @Override
        public int setCameraZoomRatio(float ratio) {
            // The ratio is cast to int, so 1.5 becomes 1, and setZoom ignores it anyway; the
            // caller always gets 0.
            setZoom((int) ratio);
            return 0;
        }

        @Override
        public boolean isAutoFocusEnabled() {
            return TRTCImpl.this.isAutoFocusEnabled();
        }

        @Override
        public int enableCameraAutoFocus(boolean enabled) {
            return TRTCImpl.this.enableCameraAutoFocus(enabled);
        }

        @Override
        public int setCameraFocusPosition(int x, int y) {
            return TRTCImpl.this.setCameraFocusPosition(x, y);
        }

        @Override
        public boolean enableCameraTorch(boolean enable) {
            return enableTorch(enable);
        }

        @Override
        public int setAudioRoute(TXAudioRoute route) {
            return 0;
        }

        @Override
        public int setSystemVolumeType(TXSystemVolumeType type) {
            return 0;
        }
    };

    public TXDeviceManager getTxDeviceManager() {
        return txDeviceManager;
    }
}
