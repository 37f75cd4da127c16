/*
 * Declares ten callbacks for video control events. Positions, progress values and durations are
 * passed as long, and onRouteToggle takes an int orientation.
 */
package app.video.listener;

public interface VideoControlListener {
    void onVidChanged(String vid);

    void onProgressChanged(boolean isTouch, long progress);

    void onSeekRequested(long position, boolean fromSystem);

    void onDurationChanged(long duration);

    void onBufferProgress(long maxPlay);

    void onPlayStateChanged(boolean isPlaying, long maxPlayProgress);

    void goBack();

    void onPlaySpecifiedProgress();

    void onRouteToggle(int orientation);

    void onVideoCurrentPosition(long currentPosition);
}
