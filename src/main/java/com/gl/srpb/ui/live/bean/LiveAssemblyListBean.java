/*
 * Holds one entry's data as private fields behind plain getters and setters, with no checks or
 * logic of its own. LiveCourseDetailBean.LinkListBean keeps a list of these, so each instance is
 * one element of a link's assemblyList. Numeric flags and statuses are primitive ints that read 0
 * until set, while userJobId is a boxed Long that reads null until set. Each setter only replaces
 * its own field, nothing ties one field to another, and setters may be called in any order.
 */
package com.gl.srpb.ui.live.bean;

import java.util.ArrayList;

public class LiveAssemblyListBean {

    /**
     * Primitive int, so an entry that never had its id set reads 0 rather than failing.
     */
    private int assemblyId;
    private String assemblyName;
    /**
     * Type and provider are plain ints; the class accepts any value and defines no named constants
     * for them.
     */
    private int assemblyType;
    private int liveProvider;
    /**
     * The byh-prefixed fields here and below (domain, back session id, back token, user number,
     * avatar, sign, user name) are all strings that stay null until their setters run.
     */
    private String byhDomain;
    private String liveRoomId;
    private String byhBackSessionId;
    private String byhBackToken;
    private String byhUserNumber;
    private String byhUserAvatar;
    /**
     * Like the other int statuses, an unset value reads 0, so an unset status cannot be told apart
     * from one explicitly set to 0.
     */
    private int liveStatus;
    private int assemblyStatus;
    /**
     * Boxed Long, so unlike the int fields it can hold null; unboxing it into a long without a
     * null check throws NullPointerException.
     */
    private Long userJobId;
    /**
     * An int rather than a boolean, so any number can be stored; nothing here limits it to 0 or 1.
     */
    private int isOverdue;
    private int reportStatus;
    private int correctStatus;
    private String overdueNotice;
    private String taskTitle;
    private String taskContent;
    private String reportUrl;
    private String handUrl;
    private String byhSign;
    /**
     * Same int-flag pattern as isOverdue: 0 until set, with no range enforced.
     */
    private int isEnter;
    private int avType;
    private int assemblyLockStatus;
    /**
     * The classin-prefixed strings form a second group alongside the byh ones; each is independent
     * and null until set.
     */
    private String classinAccount;
    private String classinBackVid;
    private String classinCourseId;
    private String classinLessonId;
    private String classinSchoolId;
    private String classinUrl;
    private String byhUserName;
    /**
     * Declared as a concrete ArrayList, so setters need an ArrayList, not just any List.
     */
    private ArrayList<String> taskImgList;
    private String testUrl;

    public String getOverdueNotice() {
        return overdueNotice;
    }

    public void setOverdueNotice(String overdueNotice) {
        this.overdueNotice = overdueNotice;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    /**
     * Returns null when no job id has been set.
     */
    public Long getUserJobId() {
        return userJobId;
    }

    public void setUserJobId(Long userJobId) {
        this.userJobId = userJobId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getHandUrl() {
        return handUrl;
    }

    public void setHandUrl(String handUrl) {
        this.handUrl = handUrl;
    }

    public int getAssemblyId() {
        return assemblyId;
    }

    public void setAssemblyId(int assemblyId) {
        this.assemblyId = assemblyId;
    }

    public String getAssemblyName() {
        return assemblyName;
    }

    public void setAssemblyName(String assemblyName) {
        this.assemblyName = assemblyName;
    }

    public int getAssemblyType() {
        return assemblyType;
    }

    public void setAssemblyType(int assemblyType) {
        this.assemblyType = assemblyType;
    }

    public int getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(int liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getByhDomain() {
        return byhDomain;
    }

    public void setByhDomain(String byhDomain) {
        this.byhDomain = byhDomain;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getByhBackSessionId() {
        return byhBackSessionId;
    }

    public void setByhBackSessionId(String byhBackSessionId) {
        this.byhBackSessionId = byhBackSessionId;
    }

    public String getByhBackToken() {
        return byhBackToken;
    }

    public void setByhBackToken(String byhBackToken) {
        this.byhBackToken = byhBackToken;
    }

    public String getByhUserNumber() {
        return byhUserNumber;
    }

    public void setByhUserNumber(String byhUserNumber) {
        this.byhUserNumber = byhUserNumber;
    }

    public String getByhUserAvatar() {
        return byhUserAvatar;
    }

    public void setByhUserAvatar(String byhUserAvatar) {
        this.byhUserAvatar = byhUserAvatar;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getAssemblyStatus() {
        return assemblyStatus;
    }

    public void setAssemblyStatus(int assemblyStatus) {
        this.assemblyStatus = assemblyStatus;
    }

    public String getByhSign() {
        return byhSign;
    }

    public void setByhSign(String byhSign) {
        this.byhSign = byhSign;
    }

    public int getIsEnter() {
        return isEnter;
    }

    public void setIsEnter(int isEnter) {
        this.isEnter = isEnter;
    }

    public int getAvType() {
        return avType;
    }

    public void setAvType(int avType) {
        this.avType = avType;
    }

    public int getAssemblyLockStatus() {
        return assemblyLockStatus;
    }

    public void setAssemblyLockStatus(int assemblyLockStatus) {
        this.assemblyLockStatus = assemblyLockStatus;
    }

    public String getClassinAccount() {
        return classinAccount;
    }

    public void setClassinAccount(String classinAccount) {
        this.classinAccount = classinAccount;
    }

    public String getClassinBackVid() {
        return classinBackVid;
    }

    public void setClassinBackVid(String classinBackVid) {
        this.classinBackVid = classinBackVid;
    }

    public String getClassinCourseId() {
        return classinCourseId;
    }

    public void setClassinCourseId(String classinCourseId) {
        this.classinCourseId = classinCourseId;
    }

    public String getClassinLessonId() {
        return classinLessonId;
    }

    public void setClassinLessonId(String classinLessonId) {
        this.classinLessonId = classinLessonId;
    }

    public String getClassinSchoolId() {
        return classinSchoolId;
    }

    public void setClassinSchoolId(String classinSchoolId) {
        this.classinSchoolId = classinSchoolId;
    }

    public String getClassinUrl() {
        return classinUrl;
    }

    public void setClassinUrl(String classinUrl) {
        this.classinUrl = classinUrl;
    }

    public String getByhUserName() {
        return byhUserName;
    }

    public void setByhUserName(String byhUserName) {
        this.byhUserName = byhUserName;
    }

    /**
     * Returns null until setTaskImgList runs; no empty list is created by default, and the list
     * handed out is the stored object, so changes to it show up in the bean.
     */
    public ArrayList<String> getTaskImgList() {
        return taskImgList;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to that
     * list are seen through this bean too.
     */
    public void setTaskImgList(ArrayList<String> taskImgList) {
        this.taskImgList = taskImgList;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }
}
