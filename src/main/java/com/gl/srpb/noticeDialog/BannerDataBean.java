/*
 * Plain holder for the four display fields of one banner. NoticeDialogManager fills one from each
 * received notice by copying ddId, ddImgUrl, posterId and url, then passes the list to its banner
 * observer.
 */
package com.gl.srpb.noticeDialog;

public class BannerDataBean {

    private String ddId;
    private String ddImgUrl;
    private String posterId;
    private String url;

    public String getDdId() {
        return ddId;
    }

    public String getDdImgUrl() {
        return ddImgUrl;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getUrl() {
        return url;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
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
