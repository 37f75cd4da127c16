// Stand-in for the Baijiayun BRTC SDK: engine configuration.
package brtc.config;

public class RtcConfig {
    public enum EngineKind { BRTC, TRTC }
}
