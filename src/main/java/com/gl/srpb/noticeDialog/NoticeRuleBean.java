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
     * One entry of data: image address, poster id and link. It has no ddId or alertType, which the
     * show rules need.
     */
    public static class DataBean {
        private String ddImgUrl;
        private String posterId;
        private String url;

        public String getDdImgUrl() {
            return ddImgUrl;
        }

        public String getPosterId() {
            return posterId;
        }

        public String getUrl() {
            return url;
        }

        public void setDdImgUrl(String ddImgUrl) {
            this.ddImgUrl = ddImgUrl;
        }

        public void setPosterId(String posterId) {
            this.posterId = posterId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
