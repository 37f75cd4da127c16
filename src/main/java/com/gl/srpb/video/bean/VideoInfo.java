/*
 * Public-field record of one video's id, name, duration, cover, size and creation time.
 */
package com.gl.srpb.video.bean;

public class VideoInfo {
    public String  fileId;
    public String name;
    public int duration;
    public String coverUrl;
    public int size;
    public long createTime;
}
