// Stand-in for the Baijiayun BRTC SDK: a render target handed to the engine.
package brtc;

public class VideoCanvas {
}
