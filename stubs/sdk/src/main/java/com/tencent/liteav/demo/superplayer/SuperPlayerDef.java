// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): player modes and states.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }

    /** END: nothing loaded yet, or the video ran to its end. */
    public enum PlayerState { PLAYING, PAUSE, END }
}
