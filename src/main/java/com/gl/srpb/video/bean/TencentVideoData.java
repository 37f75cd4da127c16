/*
 * Serializable settings bean for one player session that carries a VOD app id, file id and pSign
 * alongside course identifiers, progress values and player UI switches. Callers fill it through
 * setters and read it back through getters; nothing here validates fields or links one field to
 * another. Several String getters replace null with "-1" or "", so readers never see null for
 * those ids and titles. fileId, pSign and videoImg are returned exactly as stored. All fields are
 * primitives or Strings, so the whole object can go through Java serialization.
 */
package com.gl.srpb.video.bean;

import java.io.Serializable;

public class TencentVideoData implements Serializable {
    private int appId;
    private String fileId;
    private String pSign;
    private int coursewareId;
    /**
     * Starts at 0.8 and stays there unless setCompletePro is called, which stores any double
     * without a range check.
     */
    private double completePro = 0.8;
    private String courseId;
    private String moocClassId;
    private String coursetask;
    private boolean isVedioComplete;
    private String productType;
    private String productChapterId;
    private boolean isHaveBackBtn;
    private boolean isPortraitShowBackBtn;
    /**
     * Defaults that differ from Java's zero values: auto-continue, speed switching and
     * fast-forward start enabled, while landscape start, download and time statistics start
     * disabled.
     */
    private boolean isAutoContinue = true;
    private String videoTitle;
    private String videoImg;
    private boolean isLandscapeInit = false;
    private boolean isOpenDownload = false;
    private boolean isOpenSwitchSpeed = true;
    private boolean isAutoPlay;
    private boolean isCanFastForward = true;
    /**
     * Both start at 0 and are int here, so values above Integer.MAX_VALUE cannot be stored;
     * VideoData keeps the same pair as long.
     */
    private int videoProMaxTime = 0;
    private int startPalyTime = 0;
    /**
     * The only long field in this class; it starts at 0L, and the setter stores any value,
     * negatives included.
     */
    private long oldWatchTime = 0L;
    private boolean isStatisticVideoTime = false;

    public int getAppId() {
        return appId;
    }

    public double getCompletePro() {
        return completePro;
    }

    public String getCourseId() {
        // Null reads back as "-1", but an empty string set explicitly is returned as it is, so
        // callers checking for "-1" still have to handle "".
        return courseId == null ? "-1" : courseId;
    }

    public String getCoursetask() {
        // Null becomes "", so callers can concatenate or compare without a null check.
        return coursetask == null ? "" : coursetask;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public String getFileId() {
        // Returned as stored, possibly null, unlike the id getters that substitute defaults.
        return fileId;
    }

    public String getMoocClassId() {
        // Uses the same "-1" fallback as getCourseId when no class id was set.
        return moocClassId == null ? "-1" : moocClassId;
    }

    public long getOldWatchTime() {
        return oldWatchTime;
    }

    public String getProductChapterId() {
        return productChapterId == null ? "-1" : productChapterId;
    }

    public String getProductType() {
        // A null type reads back as "-1" instead of null, like the chapter id.
        if (productType == null) {
            return "-1";
        }
        return productType;
    }

    public int getStartPalyTime() {
        return startPalyTime;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoProMaxTime() {
        return videoProMaxTime;
    }

    public String getVideoTitle() {
        // An unset title reads as "" rather than "-1", unlike the id getters.
        return videoTitle == null ? "" : videoTitle;
    }

    public String getpSign() {
        return pSign;
    }

    public boolean isAutoContinue() {
        return isAutoContinue;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isCanFastForward() {
        return isCanFastForward;
    }

    public boolean isHaveBackBtn() {
        return isHaveBackBtn;
    }

    public boolean isLandscapeInit() {
        return isLandscapeInit;
    }

    public boolean isOpenDownload() {
        return isOpenDownload;
    }

    public boolean isOpenSwitchSpeed() {
        return isOpenSwitchSpeed;
    }

    public boolean isPortraitShowBackBtn() {
        return isPortraitShowBackBtn;
    }

    public boolean isStatisticVideoTime() {
        return isStatisticVideoTime;
    }

    public boolean isVedioComplete() {
        return isVedioComplete;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAutoContinue(boolean autoContinue) {
        isAutoContinue = autoContinue;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setCanFastForward(boolean canFastForward) {
        isCanFastForward = canFastForward;
    }

    public void setCompletePro(double completePro) {
        this.completePro = completePro;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoursetask(String coursetask) {
        this.coursetask = coursetask;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHaveBackBtn(boolean haveBackBtn) {
        isHaveBackBtn = haveBackBtn;
    }

    public void setLandscapeInit(boolean landscapeInit) {
        isLandscapeInit = landscapeInit;
    }

    public void setMoocClassId(String moocClassId) {
        this.moocClassId = moocClassId;
    }

    public void setOldWatchTime(long oldWatchTime) {
        this.oldWatchTime = oldWatchTime;
    }

    public void setOpenDownload(boolean openDownload) {
        isOpenDownload = openDownload;
    }

    public void setOpenSwitchSpeed(boolean openSwitchSpeed) {
        isOpenSwitchSpeed = openSwitchSpeed;
    }

    public void setPortraitShowBackBtn(boolean portraitShowBackBtn) {
        isPortraitShowBackBtn = portraitShowBackBtn;
    }

    public void setProductChapterId(String productChapterId) {
        this.productChapterId = productChapterId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartPalyTime(int startPalyTime) {
        this.startPalyTime = startPalyTime;
    }

    public void setStatisticVideoTime(boolean statisticVideoTime) {
        isStatisticVideoTime = statisticVideoTime;
    }

    public void setVedioComplete(boolean vedioComplete) {
        isVedioComplete = vedioComplete;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setVideoProMaxTime(int videoProMaxTime) {
        this.videoProMaxTime = videoProMaxTime;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setpSign(String pSign) {
        this.pSign = pSign;
    }
}
