// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): a VOD file id and its signature.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
