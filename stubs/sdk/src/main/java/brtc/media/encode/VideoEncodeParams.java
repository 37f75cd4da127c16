// Stand-in for the Baijiayun BRTC SDK: video encoder parameters.
package brtc.media.encode;

public class VideoEncodeParams {
    public int bitrate;
    public int fps;
    public final Resolution resolution = new Resolution();
    public OrientationMode orientationMode = OrientationMode.ORIENTATION_MODE_PORTRAIT;

    public enum OrientationMode { ORIENTATION_MODE_PORTRAIT, ORIENTATION_MODE_LANDSACPE }

    public static class Resolution {
        public int width;
        public int height;
    }
}
