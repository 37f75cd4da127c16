/*
 * Holds one audio item as three strings for id, length and URL, each reached only through its
 * getter and setter; audioLength stays text and nothing here parses it.
 */
package com.gl.srpb.ui.job.bean;

/*
学生作业评语语音*/
public class StuCorrectAudioListBean {
    private String audioId;
    private String audioLength;
    private String audioUrl;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
