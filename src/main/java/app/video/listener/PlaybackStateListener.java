/*
 * Declares the same five no-argument callbacks as PlaybackEventListener, as a separate type.
 */
package app.video.listener;

public interface PlaybackStateListener {
    void onPlay();
    void onPlaySpecifiedProgress();
    void onComplete();
    void onNotCanNext();
    void onNotCanLast();
}
