/*
 * Declares five no-argument callbacks for playback events.
 */
package app.video.listener;

public interface PlaybackEventListener {
    void onPlay();
    void onPlaySpecifiedProgress();
    void onComplete();
    void onNotCanNext();
    void onNotCanLast();
}
