// Stand-in for the Baijiayun player SDK: play position listener, in seconds.
package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    void onPlayingTimeChange(int currentTime, int duration);
}
