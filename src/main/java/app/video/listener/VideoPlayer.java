/*
 * Declares the controls of a video player: play, pause, stop and release, orientation and
 * full-screen switches, time, progress and state getters, and setters for two video data types and
 * a list position. It also registers a single PlayerEventListener.
 */
package app.video.listener;

import com.gl.srpb.video.bean.TencentVideoData;
import com.gl.srpb.video.bean.VideoData;

public interface VideoPlayer {

    void play();

    void pause();

    void stop();

    void changeToLandscape();

    void changeToPortrait();

    void release();

    void setFullScreen(boolean b);

    int getAllTimeMillis();

    int getCurrentTimeMillis();

    double getVideoProgress();

    long getWatchTimeAll();

    long getMaxPlayProgress();

    boolean getIsLandscape();

    boolean getIsPlaying();

    String getVideoVid();

    void setTencentVideoData(TencentVideoData tencentVideoData);

    void playTencentVideo(TencentVideoData tencentVideoData);

    void setVideoData(VideoData videoData);

    void setVidListPlayPosition(int position);

    void setOnVideoStateListener(PlayerEventListener onVideoStateListener);

}
