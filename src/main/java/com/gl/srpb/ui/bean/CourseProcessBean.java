/*
 * Response envelope for a list of course progress records: returnCode, returnMsg and tid sit
 * beside data, a list of the nested DataBean records. Every field in both classes is a String set
 * and read through plain accessors, with no validation or conversion. Values that look like
 * numbers, dates or flags therefore stay as text, and any parsing or comparison is left to the
 * caller. Unset fields read as null, data included, so callers must check it before iterating.
 */
package com.gl.srpb.ui.bean;

import java.util.ArrayList;

public class CourseProcessBean {

    /**
     * returnCode and returnMsg are kept exactly as given, and nothing in this class interprets
     * them or decides success, so that check belongs to whoever reads the bean.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * tid is stored and returned unchanged and has no other use in this class.
     */
    private String tid;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList or a subclass
     * of it, and a list of another List type must be copied into one first. The setter keeps the
     * reference it is given.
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
     * Static nested, so it can be created without an outer CourseProcessBean. It shares the simple
     * name DataBean with CourseTimeTableBean.DataBean, a separate class with different fields, so
     * code that uses both must qualify the name, because importing both nested types by simple
     * name would clash.
     */
    public static class DataBean {
        /**
         * Every id field here, including productId, productCourseId, productHoursId,
         * productChapterId, courseCardId, specificationId and moocClassId, is a String. Matching
         * one against an int id needs an explicit conversion; for example,
         * ExperienceBean.DataEntity.getProductCourseId() returns an int.
         */
        private String productId;
        private String productCourseId;
        private String courseName;
        private String courseType;
        /**
         * count, total and top are text even though their names suggest numbers. Integer.parseInt
         * throws NumberFormatException on a null or non-numeric value, so callers that parse these
         * must handle that.
         */
        private String count;
        private String total;
        private String top;
        /**
         * currentTime, expireDate, payTime, createDate, nextLiveTime, startTime and endTime are
         * plain Strings, and no format is enforced here. Comparing them as strings orders them
         * correctly only if every value uses the same fixed-width, largest-unit-first format.
         */
        private String currentTime;
        /**
         * orderFlag, sourseFlag, showWorksWall, unlockChapter and the is-prefixed values are
         * Strings, not booleans. Tests against them must use equals, because == compares
         * references and can be false for equal text.
         */
        private String orderFlag;
        private String productType;
        private String showWorksWall;
        private String sourseFlag;
        private String courseGradeGroup;
        private String expireDate;
        private String courseCoverNew;
        private String linkUrl;
        private String payTime;
        private String targetType;
        /**
         * courseCover, courseCoverNew, courseCoverMin and memberCoverImg are four independent
         * fields, and no getter falls back from one to another when a value is null.
         */
        private String courseCover;
        private String productCourseHoursId;
        private String chapterTitle;
        private String productName;
        private String productHoursId;
        private String productChapterId;
        private String courseCardId;
        private String specificationId;
        private String courseCoverMin;
        private String moocClassId;
        private String memberCoverImg;
        private String createDate;
        private String isNext;
        private String nextLiveTime;
        private String isLiveIng;
        private String isEvaluation;
        private String evaluationState;
        private String endTime;
        private String unlockChapter;
        private String startTime;
        /**
         * chapterIds is a single String, and splitting it into separate ids is left to the caller.
         */
        private String chapterIds;

        /**
         * The later fields have adjacent get/set pairs, and the earlier ones have all setters and
         * then all getters; this order has no effect on behaviour.
         */
        public String getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(String chapterIds) {
            this.chapterIds = chapterIds;
        }

        public String getUnlockChapter() {
            return unlockChapter;
        }

        public void setUnlockChapter(String unlockChapter) {
            this.unlockChapter = unlockChapter;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEvaluationState() {
            return evaluationState;
        }

        public void setEvaluationState(String evaluationState) {
            this.evaluationState = evaluationState;
        }

        public String getIsEvaluation() {
            return isEvaluation;
        }

        public void setIsEvaluation(String isEvaluation) {
            this.isEvaluation = isEvaluation;
        }

        public String getIsLiveIng() {
            return isLiveIng;
        }

        public void setIsLiveIng(String isLiveIng) {
            this.isLiveIng = isLiveIng;
        }

        public String getNextLiveTime() {
            return nextLiveTime;
        }

        public void setNextLiveTime(String nextLiveTime) {
            this.nextLiveTime = nextLiveTime;
        }

        public String getIsNext() {
            return isNext;
        }

        public void setIsNext(String isNext) {
            this.isNext = isNext;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getMemberCoverImg() {
            return memberCoverImg;
        }

        public void setMemberCoverImg(String memberCoverImg) {
            this.memberCoverImg = memberCoverImg;
        }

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

        public void setTop(String top) {
            this.top = top;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public void setOrderFlag(String orderFlag) {
            this.orderFlag = orderFlag;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setShowWorksWall(String showWorksWall) {
            this.showWorksWall = showWorksWall;
        }

        public void setSourseFlag(String sourseFlag) {
            this.sourseFlag = sourseFlag;
        }

        public void setCourseGradeGroup(String courseGradeGroup) {
            this.courseGradeGroup = courseGradeGroup;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setCourseCoverNew(String courseCoverNew) {
            this.courseCoverNew = courseCoverNew;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setProductCourseHoursId(String productCourseHoursId) {
            this.productCourseHoursId = productCourseHoursId;
        }

        public void setChapterTitle(String chapterTitle) {
            this.chapterTitle = chapterTitle;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductHoursId(String productHoursId) {
            this.productHoursId = productHoursId;
        }

        public void setProductChapterId(String productChapterId) {
            this.productChapterId = productChapterId;
        }

        public void setCourseCardId(String courseCardId) {
            this.courseCardId = courseCardId;
        }

        public void setSpecificationId(String specificationId) {
            this.specificationId = specificationId;
        }

        public void setCourseCoverMin(String courseCoverMin) {
            this.courseCoverMin = courseCoverMin;
        }

        public void setMoocClassId(String moocClassId) {
            this.moocClassId = moocClassId;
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

        public String getTop() {
            return top;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getOrderFlag() {
            return orderFlag;
        }

        public String getProductType() {
            return productType;
        }

        public String getShowWorksWall() {
            return showWorksWall;
        }

        public String getSourseFlag() {
            return sourseFlag;
        }

        public String getCourseGradeGroup() {
            return courseGradeGroup;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getCourseCoverNew() {
            return courseCoverNew;
        }

        /**
         * Returns linkUrl exactly as stored; it is never checked to be a well-formed URL and may
         * be null.
         */
        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getProductCourseHoursId() {
            return productCourseHoursId;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductHoursId() {
            return productHoursId;
        }

        public String getProductChapterId() {
            return productChapterId;
        }

        public String getCourseCardId() {
            return courseCardId;
        }

        public String getSpecificationId() {
            return specificationId;
        }

        public String getCourseCoverMin() {
            return courseCoverMin;
        }

        public String getMoocClassId() {
            return moocClassId;
        }
    }
}
