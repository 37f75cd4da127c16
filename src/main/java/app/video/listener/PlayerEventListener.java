/*
 * Declares twelve player event callbacks. onPause gets the current position and onPlay the
 * position and duration; the others take at most a boolean headset flag.
 */
package app.video.listener;

public interface PlayerEventListener {

    void onPrepared();

    void onCompletion();

    void goBack();

    void onLockClick();

    void onHomeClick();

    void changeToPortrait();

    void changeToLandscape();

    void onPlaySpecifiedProgress();

    void onHeadsetPlug(boolean isTrue);

    void onInitStartPlay();

    void onPause(int currentPosition);

    void onPlay(int currentPosition, int duration);

}
