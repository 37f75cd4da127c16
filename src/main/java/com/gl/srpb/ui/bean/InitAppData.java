/*
 * Holds a flat set of twenty-four String values used at app start-up: version and download
 * details, notice, notify and message texts, share settings, and several flag values. There is no
 * nesting and no logic: each getter returns its field, each setter replaces it, and every field is
 * null until set. Accessors are ordered alphabetically rather than in field order, so a new field
 * needs its declaration and its pair of accessors added separately.
 */
package com.gl.srpb.ui.bean;

public class InitAppData {

    /**
     * Even the id is a String, so it compares as text and not as a number.
     */
    private String id;
    /**
     * Version values are Strings, so comparing them as text puts "10" before "9" and "1.10" before
     * "1.9"; a caller deciding on an update must parse them first.
     */
    private String versionNumber;
    /**
     * Flags such as isNotify, isForce, isLive, isNotice, isShare and isShowRead are text, not
     * booleans, so a check has to compare the string and treat null as its own case.
     */
    private String isNotify;
    /**
     * Time, date and frequency values such as this one, releaseDate and tipsFrequency are unparsed
     * text in whatever form they were set.
     */
    private String notifyTime;
    private String schoolDateVersion;
    private String maxNewVersion;
    private String isForce;
    private String downloadUrl;
    private String urlTitle;
    private String urlIcon;
    private String urlContent;
    private String msgContent;
    private String noticeContent;
    /**
     * Stored separately from downloadUrl; the two links are independent, and nothing here says
     * which one applies.
     */
    private String newVersionDownloadUrl;
    private String appType;
    private String isShowRead;
    private String notifyContent;
    private String isLive;
    private String isNotice;
    private String isShare;
    private String releaseDate;
    private String shareUrl;
    private String tipsFrequency;
    private String adviceMsg;

    public String getAdviceMsg() {
        return adviceMsg;
    }

    public String getAppType() {
        return appType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsShowRead() {
        return isShowRead;
    }

    public String getMaxNewVersion() {
        return maxNewVersion;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getNewVersionDownloadUrl() {
        return newVersionDownloadUrl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSchoolDateVersion() {
        return schoolDateVersion;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTipsFrequency() {
        return tipsFrequency;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setAdviceMsg(String adviceMsg) {
        this.adviceMsg = adviceMsg;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getIsForce and setIsForce follow the field name, so bean tooling sees the property as
     * isForce, and the same pattern holds for the other is-prefixed flags.
     */
    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setIsShowRead(String isShowRead) {
        this.isShowRead = isShowRead;
    }

    public void setMaxNewVersion(String maxNewVersion) {
        this.maxNewVersion = maxNewVersion;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setNewVersionDownloadUrl(String newVersionDownloadUrl) {
        this.newVersionDownloadUrl = newVersionDownloadUrl;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSchoolDateVersion(String schoolDateVersion) {
        this.schoolDateVersion = schoolDateVersion;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTipsFrequency(String tipsFrequency) {
        this.tipsFrequency = tipsFrequency;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
