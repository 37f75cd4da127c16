/*
 * Serializable settings bean for a video page that holds course identifiers, progress values, a
 * sort code and player UI switches, without the VOD app id, file id or sign that TencentVideoData
 * carries. It is filled through setters and read through getters. The only logic is in the String
 * getters: they turn null into "-1" for the ids and product type, and into "" for course task,
 * sort code and title. The time values here are long, so they can go beyond the int range of the
 * matching fields in TencentVideoData.
 */
package com.gl.srpb.video.bean;

import java.io.Serializable;

public class VideoData implements Serializable {
    /**
     * Starts at 0.8 and is replaced only through setCompletePro, which accepts any double without
     * a range check.
     */
    private double completePro = 0.8;
    private String courseId;
    private String moocClassId;
    private String coursetask;
    private boolean isVedioComplete;
    private String productType;
    private String productChapterId;
    private String videoTitle;
    /**
     * Back button visibility starts false; the other UI switches keep the initial values given
     * below until a setter changes them.
     */
    private boolean isHaveBackBtn;
    //竖屏模式初始化时是否显示返回按钮
    private boolean isPortraitShowBackBtn;
    //是否显示片尾继续播放
    private boolean isAutoContinue = true;
    //进来是是否横屏
    private boolean isLandscapeInit = false;
    //是否显示下载
    private boolean isOpenDownload = false;
    //是否可以快进
    private boolean isCanFastForward = true;
    //是否可自动播放
    private boolean isAutoPlay;
    //是否可以切换速度
    private boolean isOpenSwitchSpeed = true;
    /**
     * videoProMaxTime, startPalyTime and oldWatchTime all start at zero and accept any long,
     * negatives included, because the setters store the value unchecked.
     */
    private long videoProMaxTime = 0;
    private String sortCode;
    private long startPalyTime = 0;
    private long oldWatchTime = 0L;

    public double getCompletePro() {
        return completePro;
    }

    public String getCourseId() {
        // Null yields "-1", but an explicitly set "" passes through unchanged, so "-1" is not the
        // only possible empty marker.
        return courseId == null ? "-1" : courseId;
    }

    public String getCoursetask() {
        // Null yields "", so the task can be used in string operations without a null check.
        return coursetask == null ? "" : coursetask;
    }

    public String getMoocClassId() {
        // Uses the same "-1" fallback as getCourseId.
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

    public String getSortCode() {
        // An unset sort code reads as "", not "-1", so sorting or comparing on it never meets
        // null.
        return sortCode == null ? "" : sortCode;
    }

    public long getStartPalyTime() {
        return startPalyTime;
    }

    public long getVideoProMaxTime() {
        return videoProMaxTime;
    }

    public String getVideoTitle() {
        // Null titles read as "" rather than "-1", matching the task and sort code fallbacks.
        return videoTitle == null ? "" : videoTitle;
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

    public boolean isVedioComplete() {
        return isVedioComplete;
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

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public void setStartPalyTime(long startPalyTime) {
        this.startPalyTime = startPalyTime;
    }

    public void setVedioComplete(boolean vedioComplete) {
        isVedioComplete = vedioComplete;
    }

    public void setVideoProMaxTime(long videoProMaxTime) {
        this.videoProMaxTime = videoProMaxTime;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
