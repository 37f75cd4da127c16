/*
 * Holds the detail of one course chapter for playback: identifiers, titles, study and question
 * status, share text, cover and link, playback timing values, a list of per-file entries and an
 * untyped vid list. Every accessor only reads or writes its field. All scalar values are strings
 * and none is parsed, so timing values such as playTimeMs, startTime or maxPlayTime must be
 * converted by the caller before any arithmetic. The field names deltaTime, endPlayTime, fileId,
 * maxPlayTime and seek appear both here and on each FilesBean, and nothing in this class keeps the
 * two levels in step.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class AudioCourseDetailBean {

    private String answerStatus;
    private String chapterId;
    private String chapterPicture;
    private String chapterTitle;
    private String clockStatus;
    /**
     * Top-level counterpart of FilesBean.deltaTime; setting one leaves the other unchanged.
     */
    private String deltaTime;
    private String endPlayTime;
    private String fileId;
    private String isDiscuss;
    private String isEvaluation;
    private String isJob;
    private String isReport;
    private String jobStatus;
    private String linkUrl;
    /**
     * A string, so comparing two values with compareTo is lexical: "90" compares greater than
     * "120". Parse to a number before comparing playback positions.
     */
    private String maxPlayTime;
    private String memberId;
    private String playTimeMs;
    private String productChapterId;
    private String productCourseId;
    private String productType;
    /**
     * Stored as text with no range check, so any value set here comes back unchanged from
     * getProgress.
     */
    private String progress;
    private String questionStatus;
    private String questionTitle;
    /**
     * Stays a string, so any amount must be parsed by the caller, and a non-numeric value would
     * only fail at that point.
     */
    private String returnCash;
    /**
     * A string both here and on FilesBean; nothing in this class decides whether seeking is
     * allowed.
     */
    private String seek;
    private String shareDesc;
    private String shareIcon;
    private String shareTitle;
    /**
     * A string flag read back exactly as stored; it has no default, so it is null until setShow
     * runs.
     */
    private String show;
    private String startTime;
    private String studyStatus;
    private String videoCover;
    /**
     * Stored by reference, so a caller that changes the list after setFiles also changes what
     * getFiles returns. It is null until set.
     */
    private List<FilesBean> files;
    /**
     * The element type is unknown, so items can be read only as Object and must be cast by the
     * caller, and nothing except null can be added through this reference.
     */
    private List<?> vid;

    public String getAnswerStatus() {
        return answerStatus;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterPicture() {
        return chapterPicture;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getClockStatus() {
        return clockStatus;
    }

    public String getDeltaTime() {
        return deltaTime;
    }

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public String getFileId() {
        return fileId;
    }

    public String getIsDiscuss() {
        return isDiscuss;
    }

    public String getIsEvaluation() {
        return isEvaluation;
    }

    public String getIsJob() {
        return isJob;
    }

    public String getIsReport() {
        return isReport;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMaxPlayTime() {
        return maxPlayTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPlayTimeMs() {
        return playTimeMs;
    }

    public String getProductChapterId() {
        return productChapterId;
    }

    public String getProductCourseId() {
        return productCourseId;
    }

    public String getProductType() {
        return productType;
    }

    public String getProgress() {
        return progress;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getReturnCash() {
        return returnCash;
    }

    public String getSeek() {
        return seek;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShow() {
        return show;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    /**
     * Returns List<?>, so a caller that assigns it to a typed list needs an unchecked cast.
     */
    public List<?> getVid() {
        return vid;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterPicture(String chapterPicture) {
        this.chapterPicture = chapterPicture;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setClockStatus(String clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setDeltaTime(String deltaTime) {
        this.deltaTime = deltaTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setIsDiscuss(String isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    public void setIsEvaluation(String isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public void setIsJob(String isJob) {
        this.isJob = isJob;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMaxPlayTime(String maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPlayTimeMs(String playTimeMs) {
        this.playTimeMs = playTimeMs;
    }

    public void setProductChapterId(String productChapterId) {
        this.productChapterId = productChapterId;
    }

    public void setProductCourseId(String productCourseId) {
        this.productCourseId = productCourseId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setReturnCash(String returnCash) {
        this.returnCash = returnCash;
    }

    public void setSeek(String seek) {
        this.seek = seek;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setVid(List<?> vid) {
        this.vid = vid;
    }

    /**
     * One file entry of a chapter: an audio source, an image and the same timing-related fields as
     * the enclosing class. It is static, so it is created independently of an
     * AudioCourseDetailBean.
     */
    public static class FilesBean {

        private String audio;
        private String deltaTime;
        private String endPlayTime;
        private String fileId;
        private String img;
        private String maxPlayTime;
        private String seek;

        public String getAudio() {
            return audio;
        }

        public String getDeltaTime() {
            return deltaTime;
        }

        public String getEndPlayTime() {
            return endPlayTime;
        }

        public String getFileId() {
            return fileId;
        }

        public String getImg() {
            return img;
        }

        public String getMaxPlayTime() {
            return maxPlayTime;
        }

        public String getSeek() {
            return seek;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setDeltaTime(String deltaTime) {
            this.deltaTime = deltaTime;
        }

        public void setEndPlayTime(String endPlayTime) {
            this.endPlayTime = endPlayTime;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMaxPlayTime(String maxPlayTime) {
            this.maxPlayTime = maxPlayTime;
        }

        public void setSeek(String seek) {
            this.seek = seek;
        }
    }
}
