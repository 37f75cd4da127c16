/*
 * Public-field player model holding one videoURL plus an optional list of titled alternatives in
 * multiVideoURLs, along with cover, title, app id, file id and default index; VideoPlayerURL pairs
 * one title with one url.
 */
package com.gl.srpb.video.bean;

import java.util.List;

public class VideoModel {
    public List<VideoPlayerURL> multiVideoURLs;
    public String placeholderImage;  //视频封面图URL
    public String title;
    public String videoURL;
    public int appid;  //Vod AppId
    public String fileid;
    public int duration; //视频总时长
    public int playDefaultIndex; //默认播放序号

    public static class VideoPlayerURL {
        public String title;
        public String url;         //地址

        public VideoPlayerURL() {

        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints as SuperPlayerUrl rather than VideoPlayerURL, which matters when searching
            // logs.
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
