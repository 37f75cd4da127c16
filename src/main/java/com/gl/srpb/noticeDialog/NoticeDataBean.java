/*
 * Holds one notice from the server, with every field a string. NoticeDialogManager reads the queue
 * head into its own fields: alertType picks the show rule and blockType "1" turns on cut-off.
 * daysApart and openDate drive the every-N-days rule, and url, ddImgUrl and posterId feed the
 * dialog and banners.
 */
package com.gl.srpb.noticeDialog;

public class NoticeDataBean {

    private String ddId;
    private String alertType;
    private String url;
    private String ddImgUrl;
    private String posterId;
    /**
     * Parsed as a whole number of days to skip between shows; empty or "0" means every day.
     */
    private String daysApart;
    private String blockType;
    /**
     * Compared as text with today's formatted date and parsed with yyyy-MM-dd, so it has to follow
     * that layout.
     */
    private String openDate;

    public String getAlertType() {
        return alertType;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getDaysApart() {
        return daysApart;
    }

    public String getDdId() {
        return ddId;
    }

    public String getDdImgUrl() {
        return ddImgUrl;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getUrl() {
        return url;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setDaysApart(String daysApart) {
        this.daysApart = daysApart;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    public void setDdImgUrl(String ddImgUrl) {
        this.ddImgUrl = ddImgUrl;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
