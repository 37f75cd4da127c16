/*
 * Holds shared constants for the playback package: an app id and access key, service and sample
 * video URLs, keys for passing a default video and a video id, and on/off values in the nested
 * Mode class.
 */
package playback.control;

public final class VideoConstants {

    public final static int APP_ID = 0;
    public final static String ACCESS_KEY = "YOUR_ACCESS_KEY";
    public final static String BASE_URL = "http://demo.vod2.myqcloud.com/shortvideo";
    public final static String VIDEOS_API_URL = "http://demo.vod2.myqcloud.com/shortvideo/api/v1/resource/videos";
    public final static String SAMPLE_VIDEO_URL = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";

    public final static String VIDEO_DEFAULT_KEY = "play_default_video";
    public final static String VIDEO_ID_KEY = "video_id";     // video id

    public static class Mode {
        public final static int MODE_ON = 1;
        public final static int MODE_OFF = 0;
    }
}
