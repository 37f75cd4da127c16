// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): one quality/speed choice.
package com.tencent.liteav.demo.superplayer.model.entity;

public class VideoQuality {
    public String title;
}
