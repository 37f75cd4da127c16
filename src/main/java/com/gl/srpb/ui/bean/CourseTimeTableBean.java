/*
 * Response envelope for a list of timetable entries: returnCode, returnMsg and tid sit beside
 * data, a list of the nested DataBean entries. Each entry holds course, chapter, teacher,
 * scheduling, live-session and classin* values. Every field is a String moved in and out by plain
 * accessors, with no validation, defaulting or conversion. Unset values, data included, read as
 * null, and any parsing of times, counts or statuses happens in the caller.
 */
package com.gl.srpb.ui.bean;

import java.util.ArrayList;

public class CourseTimeTableBean {

    /**
     * Nothing in this class turns returnCode into a success or failure result, so readers must
     * compare it themselves.
     */
    private String returnCode;
    private String returnMsg;
    private String tid;
    /**
     * Declared as ArrayList rather than List, so setData needs an ArrayList instance. The given
     * reference is stored as is, not copied.
     */
    private ArrayList<DataBean> data;

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTid() {
        return tid;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * A different class from CourseProcessBean.DataBean, despite the same simple name and shared
     * fields such as productId and linkUrl. Values cannot be assigned from one to the other; they
     * must be copied field by field.
     */
    public static class DataBean {
        private String productId;
        private String productCourseId;
        /**
         * courseName, courseTitle, chapterTitle and productChapterTitle are four separate text
         * fields, and no getter substitutes one for another when it is null.
         */
        private String courseName;
        private String courseType;
        /**
         * count, total and rownum are Strings, and Integer.parseInt throws NumberFormatException
         * on them if they are null or non-numeric.
         */
        private String count;
        private String total;
        /**
         * currentTime, chapterStartTime, startDate, endDate, createDate and liveTime are unparsed
         * Strings, and no format is enforced here.
         */
        private String currentTime;
        private String productType;
        private String courseGradeGroup;
        /**
         * liveUrl, isWebRTC, liveProvider and roomId are independent Strings. No accessor derives
         * one from another, so each must be checked for null on its own.
         */
        private String liveUrl;
        private String courseCover;
        private String chapterTitle;
        private String chapterStartTime;
        private String productHoursId;
        private String productChapterId;
        private String productChapterTitle;
        private String specificationId;
        private String lecturerId;
        private String memberId;
        private String linkUrl;
        private String playbackStatus;
        private String moocClassId;
        private String courseCoverNew;
        /**
         * The classin* fields are filled only through their own setters; no constructor or other
         * setter derives them from linkUrl or the other ids.
         */
        private String classinAccount;
        private String classinNickname;
        private String classinSchoolId;
        /**
         * classinCourseId and classInCourseId differ only in the case of one letter but are two
         * separate fields with separate accessors. Setting one leaves the other unchanged, so code
         * must call the accessor for the field it actually needs.
         */
        private String classinCourseId;
        private String classinLessonId;
        /**
         * status, liveStatus and playbackStatus are three separate text values, none derived from
         * another, and they must be compared with equals rather than ==.
         */
        private String status;
        /**
         * startDate and endDate are never checked against each other, so an end earlier than the
         * start is stored as given.
         */
        private String startDate;
        private String endDate;
        /**
         * teacherName is kept as text beside lecturerId and memberId, and nothing here links the
         * name to either id.
         */
        private String teacherName;
        private String createDate;
        private String liveStatus;
        private String grade;
        private String liveTime;
        /**
         * top and rownum are text, so ordering entries by them needs parsing first; as strings,
         * "10" sorts before "9".
         */
        private String top;
        private String rownum;
        private String isWebRTC;
        private String liveProvider;
        private String roomId;
        private String courseTitle;
        private String classInCourseId;

        /**
         * Setters for the earlier fields come first, then their getters, and then get/set pairs
         * for the rest; this order has no effect on behaviour.
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductCourseId(String productCourseId) {
            this.productCourseId = productCourseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setCourseGradeGroup(String courseGradeGroup) {
            this.courseGradeGroup = courseGradeGroup;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setChapterTitle(String chapterTitle) {
            this.chapterTitle = chapterTitle;
        }

        public void setChapterStartTime(String chapterStartTime) {
            this.chapterStartTime = chapterStartTime;
        }

        public void setProductHoursId(String productHoursId) {
            this.productHoursId = productHoursId;
        }

        public void setProductChapterId(String productChapterId) {
            this.productChapterId = productChapterId;
        }

        public void setProductChapterTitle(String productChapterTitle) {
            this.productChapterTitle = productChapterTitle;
        }

        public void setSpecificationId(String specificationId) {
            this.specificationId = specificationId;
        }

        public void setLecturerId(String lecturerId) {
            this.lecturerId = lecturerId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPlaybackStatus(String playbackStatus) {
            this.playbackStatus = playbackStatus;
        }

        public void setMoocClassId(String moocClassId) {
            this.moocClassId = moocClassId;
        }

        public void setCourseCoverNew(String courseCoverNew) {
            this.courseCoverNew = courseCoverNew;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductCourseId() {
            return productCourseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCount() {
            return count;
        }

        public String getTotal() {
            return total;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getProductType() {
            return productType;
        }

        public String getCourseGradeGroup() {
            return courseGradeGroup;
        }

        /**
         * Returns liveUrl as stored; it is never checked to be a valid URL and may be null.
         */
        public String getLiveUrl() {
            return liveUrl;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }

        public String getChapterStartTime() {
            return chapterStartTime;
        }

        public String getProductHoursId() {
            return productHoursId;
        }

        public String getProductChapterId() {
            return productChapterId;
        }

        public String getProductChapterTitle() {
            return productChapterTitle;
        }

        public String getSpecificationId() {
            return specificationId;
        }

        public String getLecturerId() {
            return lecturerId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPlaybackStatus() {
            return playbackStatus;
        }

        public String getMoocClassId() {
            return moocClassId;
        }

        public String getCourseCoverNew() {
            return courseCoverNew;
        }

        public String getClassinAccount() {
            return classinAccount;
        }

        public void setClassinAccount(String classinAccount) {
            this.classinAccount = classinAccount;
        }

        public String getClassinNickname() {
            return classinNickname;
        }

        public void setClassinNickname(String classinNickname) {
            this.classinNickname = classinNickname;
        }

        public String getClassinSchoolId() {
            return classinSchoolId;
        }

        public void setClassinSchoolId(String classinSchoolId) {
            this.classinSchoolId = classinSchoolId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getRownum() {
            return rownum;
        }

        public void setRownum(String rownum) {
            this.rownum = rownum;
        }

        public String getIsWebRTC() {
            return isWebRTC;
        }

        public void setIsWebRTC(String isWebRTC) {
            this.isWebRTC = isWebRTC;
        }

        public String getLiveProvider() {
            return liveProvider;
        }

        public void setLiveProvider(String liveProvider) {
            this.liveProvider = liveProvider;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        /**
         * Returns classInCourseId, not classinCourseId; the two getters differ only in the case of
         * one letter.
         */
        public String getClassInCourseId() {
            return classInCourseId;
        }

        public void setClassInCourseId(String classInCourseId) {
            this.classInCourseId = classInCourseId;
        }
    }
}
