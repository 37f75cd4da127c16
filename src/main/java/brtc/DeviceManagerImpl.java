/*
 * Sends camera and audio-device calls to one of two backends: the BRTCImpl engine itself, or a
 * TXDeviceManager taken from a TRTCImpl. bindDevice chooses between them from the engine's runtime
 * type. The mode field picks the backend, and a method forwards only when that backend's reference
 * is set; otherwise it returns a neutral default of 0, false or 0f. Until bindDevice runs, mode is
 * BRTC with no engine, so every call returns its default. On the TRTC path, public enum values are
 * translated into the TX enum types.
 */
package brtc;

import com.tencent.liteav.device.TXDeviceManager;

import brtc.config.RtcConfig.EngineKind;
import brtc.engine.BaseRtcEngine;
import brtc.impl.BRTCImpl;
import brtc.engine.trtc.TRTCImpl;

public class DeviceManagerImpl implements DeviceManager {
    /**
     * Starts as BRTC, and only bindDevice changes it.
     */
    private EngineKind mode = EngineKind.BRTC;
    private static final String TAG = "BRTCDeviceManagerImpl";
    private TXDeviceManager txDeviceManager;
    /**
     * Holds the engine itself, which also acts as the BRTC-side device controller.
     */
    private BRTCImpl brtcDeviceManager;

    @Override
    public int setAudioRoute(BRTCTypes.AudioMode route) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            brtcDeviceManager.setAudioRoute(route);
            // The BRTC path returns 0 whatever the outcome.
            return 0;
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            // Speakerphone is the default, so a null route or any value other than the two matched
            // is sent as speakerphone.
            TXDeviceManager.TXAudioRoute txAudioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            if (route == BRTCTypes.AudioMode.BRTCAudioModeSpeakerphone) {
                txAudioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            } else if (route == BRTCTypes.AudioMode.BRTCAudioModeEarpiece) {
                txAudioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece;
            }
            return txDeviceManager.setAudioRoute(txAudioRoute);
        }
        return 0;
    }

    @Override
    public int setSystemVolumeType(BRTCTypes.SystemVolumeType type) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            brtcDeviceManager.setSystemVolumeType(type);
            return 0;
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            // Auto is the default for a null type or any type that is not matched.
            TXDeviceManager.TXSystemVolumeType volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            if (type == BRTCTypes.SystemVolumeType.BRTCSystemVolumeTypeAuto) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            } else if (type == BRTCTypes.SystemVolumeType.BRTCSystemVolumeTypeVOIP) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeVOIP;
            } else if (type == BRTCTypes.SystemVolumeType.BRTCSystemVolumeTypeMedia) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia;
            }
            return txDeviceManager.setSystemVolumeType(volumeType);
        }
        return 0;
    }

    /**
     * Chooses the backend from the engine's runtime type; an engine of any other type, or null,
     * keeps the earlier binding. Rebinding does not clear the other backend's reference, and mode
     * alone decides which one is used.
     */
    public void bindDevice(BaseRtcEngine engine) {
        if (engine instanceof TRTCImpl) {
            mode = EngineKind.TRTC;
            // The TX manager is fetched once, here; if it is null, TRTC-mode calls return their
            // defaults.
            txDeviceManager = ((TRTCImpl) engine).getTxDeviceManager();
        } else if (engine instanceof BRTCImpl) {
            mode = EngineKind.BRTC;
            brtcDeviceManager = ((BRTCImpl) engine);
        }
    }

    @Override
    public int enableCameraAutoFocus(boolean enabled) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            return brtcDeviceManager.enableCameraAutoFocus(enabled);
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraAutoFocus(enabled);
        }
        return 0;
    }

    @Override
    public boolean enableCameraTorch(boolean enable) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            // On BRTC the call is enableTorch; both paths return the backend's result directly.
            return brtcDeviceManager.enableTorch(enable);
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraTorch(enable);
        }

        return false;
    }

    @Override
    public float getCameraZoomMaxRatio() {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            return brtcDeviceManager.getCameraZoomMaxRatio();
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.getCameraZoomMaxRatio();
        }
        return 0.f;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            return brtcDeviceManager.isAutoFocusEnabled();
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.isAutoFocusEnabled();
        }

        return false;
    }

    @Override
    public boolean isFrontCamera() {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            return brtcDeviceManager.isFrontCamera();
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.isFrontCamera();
        }

        return false;
    }

    @Override
    public int setCameraFocusPosition(int x, int y) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            return brtcDeviceManager.setCameraFocusPosition(x, y);
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraFocusPosition(x, y);
        }

        return 0;
    }

    @Override
    public int setCameraZoomRatio(float v) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            // The BRTC path cuts the ratio to an int (2.7 becomes 2, 0.5 becomes 0) and always
            // returns 1. The TRTC path passes the float through and returns its result.
            brtcDeviceManager.setZoom((int) v);
            return 1;
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraZoomRatio(v);
        }

        return 0;
    }

    @Override
    public int switchCamera(boolean frontCamera) {
        if (mode == EngineKind.BRTC && brtcDeviceManager != null) {
            // Both backends receive the requested facing and their result is returned unchanged; 0
            // means no backend is bound.
            return brtcDeviceManager.switchCameraFacing(frontCamera);
        }
        if (mode == EngineKind.TRTC && txDeviceManager != null) {
            return txDeviceManager.switchCamera(frontCamera);
        }

        return 0;
    }
}
