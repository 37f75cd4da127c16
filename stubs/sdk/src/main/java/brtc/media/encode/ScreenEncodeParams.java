// Stand-in for the Baijiayun BRTC SDK: screen-share encoder parameters.
package brtc.media.encode;

public class ScreenEncodeParams {
    public int bitrate;
}
