// Stand-in for the Baijiayun BRTC SDK: parameter types of the engine.
package brtc;

public class BRTCTypes {
    public enum VideoFillMode { BRTCVideoFillMode_Fill, BRTCVideoFillMode_Fit }

    public enum VideoMirrorType { BRTCVideoMirrorTypeAuto, BRTCVideoMirrorTypeEnable, BRTCVideoMirrorTypeDisable }

    public enum VideoRotation { BRTCVideoRotation_0, BRTCVideoRotation_90, BRTCVideoRotation_180, BRTCVideoRotation_270 }

    public enum StreamType { BRTCVideoStreamTypeBig, BRTCVideoStreamTypeSmall, BRTCVideoStreamTypeSub }

    public enum ResolutionMode { BRTCVideoResolutionModePortrait, BRTCVideoResolutionModeLandscape }

    public enum SystemVolumeType { BRTCSystemVolumeTypeAuto, BRTCSystemVolumeTypeVOIP, BRTCSystemVolumeTypeMedia }

    public enum AudioMode { BRTCAudioModeSpeakerphone, BRTCAudioModeEarpiece }

    public enum LogLevel { BRTCLogLevelVerbose, BRTCLogLevelDebug, BRTCLogLevelInfo, BRTCLogLevelWarn, BRTCLogLevelError, BRTCLogLevelNone }

    public enum AudioProfile { BRTCAudioProfileDefault, BRTCAudioProfileSpeech, BRTCAudioProfileMusic }

    public static class RenderParams {
        public VideoFillMode fillMode = VideoFillMode.BRTCVideoFillMode_Fill;
        public VideoMirrorType mirrorMode = VideoMirrorType.BRTCVideoMirrorTypeAuto;
        public VideoRotation rotation = VideoRotation.BRTCVideoRotation_0;
    }

    public static class VideoConfig {
        public int width;
        public int height;
        public int fps;
        public int bitrate;
        public ResolutionMode resolutionMode;
    }

    public static class ScreenShareConfig {
        public int bitrate;
    }

    public static class AudioConfig {
    }

    public static class NetworkQosParam {
    }

    public static class JoinConfig {
        public String userId;
        public String sdkAppId;
        public String roomId;
        public JoinOptions options = new JoinOptions();
    }

    public static class JoinOptions {
        public int timeoutMs;

        public int getTimeoutMs() {
            return timeoutMs;
        }
    }
}
