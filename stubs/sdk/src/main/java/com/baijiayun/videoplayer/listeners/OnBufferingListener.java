// Stand-in for the Baijiayun player SDK: buffering listener.
package com.baijiayun.videoplayer.listeners;

public interface OnBufferingListener {
    void onBufferingStart();

    void onBufferingEnd();
}
