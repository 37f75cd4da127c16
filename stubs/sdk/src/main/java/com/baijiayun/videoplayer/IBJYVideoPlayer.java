// Stand-in for the Baijiayun player SDK: the video player (made by VideoPlayerFactory.Builder).
package com.baijiayun.videoplayer;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * VideoInfo here always offers SD alone and starts on it; getSupportedDefinitionList returns a
 * copy, so callers cannot alter the offered list.
 */
public interface IBJYVideoPlayer {
    void setUserInfo(String userName, String userId);

    void bindPlayerView(BJYPlayerView view);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnBufferingListener(OnBufferingListener listener);

    void play();

    void pause();

    boolean isPlaying();

    /** Position in seconds. */
    void seek(int position);

    void setPlayRate(float rate);

    VideoInfo getVideoInfo();

    void changeDefinition(VideoDefinition definition);

    /** The loaded video: its definitions and the one playing. */
    class VideoInfo {
        final List<VideoDefinition> definitions = new ArrayList<>(Collections.singletonList(VideoDefinition.SD));
        VideoDefinition definition = VideoDefinition.SD;

        public List<VideoDefinition> getSupportedDefinitionList() {
            return new ArrayList<>(definitions);
        }

        public VideoDefinition getDefinition() {
            return definition;
        }
    }
}
