package com.gl.srpb.noticeDialog;

import java.util.List;

/**
 * Response body of both notice-rule requests. getNoticeData treats a null body as failure and
 * looks at data only when code is 0.
 */
public class NoticeRuleBean {

    private int code;
    private String msg;
    private String tid;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }


    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTid() {
        return tid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * One entry of data: the notice fields (ddId, alertType, image address, poster id, link, ...)
     * that the show rules and the banners read.
     */
    public static class DataBean extends NoticeDataBean {
    }
}
