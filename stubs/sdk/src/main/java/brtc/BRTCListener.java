// Stand-in for the Baijiayun BRTC SDK: the engine's event listener (the stand-in engine raises no events).
package brtc;

public abstract class BRTCListener {
    /** How a remote user's stream is received. */
    public static class RemoteStreamMode {
    }

    /** Render settings of one remote view. */
    public static class RemoteViewConfig {
    }
}
