/*
 * Wraps a response as an int code, a message, a tid string and a LiveContentListBean payload, each
 * read and written through plain accessors.
 */
package com.gl.srpb.ui.live.bean;

/**
 * 课程内容列表
 */
public class LiveCourseBean {

    /**
     * Reads 0 until set.
     */
    private int code;
    private String msg;
    private String tid;
    /**
     * Stays null until setData runs, so readers need a null check before using the payload.
     */
    private LiveContentListBean data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public LiveContentListBean getData() {
        return data;
    }

    public void setData(LiveContentListBean data) {
        this.data = data;
    }

}
