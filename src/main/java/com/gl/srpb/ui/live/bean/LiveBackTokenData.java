package com.gl.srpb.ui.live.bean;

/**
 * The playback token of a live room: code 0 means data holds the token.
 */
public class LiveBackTokenData {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
