// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
    public String title;
    /** Seconds. */
    public int startPlayProgress;
    /** Furthest point reached before, in seconds. */
    public int videoProMaxTime;
    public String imageCover;
    public boolean seekbarStopDrag;
}
