/*
 * Holds an achievement result as plain data: a top-level object with a return code, a return
 * message and a DataBean payload. DataBean carries a name plus two lists, one of per-member
 * achievement entries and one of per-class entries. Every accessor only reads or writes its field,
 * with no validation, copying or conversion, so all dates, ids, flags and URLs stay as strings
 * exactly as set. No field is initialised, so each one is null until its setter runs, and callers
 * must check before use.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class AchievementBean {

    /**
     * Null until setData runs. Callers reach both lists through it, so a missing payload makes a
     * chain such as getData().getMemberList() throw NullPointerException.
     */
    private DataBean data;
    /**
     * Kept as a String, so any check against an expected code has to be a string comparison such
     * as equals, not an int comparison.
     */
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Nested static class, so it can be created without an AchievementBean instance. The list
     * setters store the reference they are given, so changes made to that list afterwards are
     * visible through the getters.
     */
    public static class DataBean {

        private String trueName;
        /**
         * The accessors for this field and the next are named getMemberList/setMemberList and
         * getClassList/setClassList. Anything that maps by bean property therefore sees memberList
         * and classList, while anything that maps by field sees memberAchievementList and
         * classAchievementList, so a rename must keep both sides in mind.
         */
        private List<MemberListBean> memberAchievementList;
        private List<ClassListBean> classAchievementList;

        /**
         * Returns the stored reference, which is null when nothing was set and may also be an
         * empty list, so code iterating it needs to handle both cases.
         */
        public List<ClassListBean> getClassList() {
            return classAchievementList;
        }

        public List<MemberListBean> getMemberList() {
            return memberAchievementList;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classAchievementList = classList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberAchievementList = memberList;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        /**
         * One achievement entry for a member. All thirteen fields are strings with no parsing, so
         * flags such as isPrize and prizeState, and the two dates, must be interpreted by the
         * caller.
         */
        public static class MemberListBean {

            private String createDate;
            /**
             * The field itself is named getPrizeUrl, so its accessors become getGetPrizeUrl and
             * setGetPrizeUrl while its bean property name is getPrizeUrl; keep that in mind when
             * searching or renaming.
             */
            private String getPrizeUrl;
            private String isPrize;
            private String achievementMemberId;
            private String achievementModId;
            private String achievementTitle;
            private String courseType;
            private String memberId;
            private String prizeState;
            private String achievementUrl;
            private String authorizationType;
            private String achievementThumbnailUrl;
            private String updateDate;

            public String getCreateDate() {
                return createDate;
            }

            public String getGetPrizeUrl() {
                return getPrizeUrl;
            }

            public String getIsPrize() {
                return isPrize;
            }

            public String getAchievementMemberId() {
                return achievementMemberId;
            }

            public String getAchievementModId() {
                return achievementModId;
            }

            public String getAchievementTitle() {
                return achievementTitle;
            }

            public String getCourseType() {
                return courseType;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getPrizeState() {
                return prizeState;
            }

            public String getAchievementUrl() {
                return achievementUrl;
            }

            public String getAuthorizationType() {
                return authorizationType;
            }

            public String getAchievementThumbnailUrl() {
                return achievementThumbnailUrl;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setGetPrizeUrl(String getPrizeUrl) {
                this.getPrizeUrl = getPrizeUrl;
            }

            public void setIsPrize(String isPrize) {
                this.isPrize = isPrize;
            }

            public void setAchievementMemberId(String achievementMemberId) {
                this.achievementMemberId = achievementMemberId;
            }

            public void setAchievementModId(String achievementModId) {
                this.achievementModId = achievementModId;
            }

            public void setAchievementTitle(String achievementTitle) {
                this.achievementTitle = achievementTitle;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setPrizeState(String prizeState) {
                this.prizeState = prizeState;
            }

            public void setAchievementUrl(String achievementUrl) {
                this.achievementUrl = achievementUrl;
            }

            public void setAuthorizationType(String authorizationType) {
                this.authorizationType = authorizationType;
            }

            public void setAchievementThumbnailUrl(String achievementThumbnailUrl) {
                this.achievementThumbnailUrl = achievementThumbnailUrl;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * One achievement entry for a class, with eight string fields. It repeats the mod id,
         * authorization type, thumbnail, URL and date fields of MemberListBean but shares no type
         * with it, so code handling both kinds must read each one separately.
         */
        public static class ClassListBean {

            private String createDate;
            private String moocClassId;
            private String achievementClassId;
            private String achievementModId;
            private String authorizationType;
            private String achievementThumbnailUrl;
            private String updateDate;
            private String achievementUrl;

            public String getCreateDate() {
                return createDate;
            }

            public String getMoocClassId() {
                return moocClassId;
            }

            public String getAchievementClassId() {
                return achievementClassId;
            }

            public String getAchievementModId() {
                return achievementModId;
            }

            public String getAuthorizationType() {
                return authorizationType;
            }

            public String getAchievementThumbnailUrl() {
                return achievementThumbnailUrl;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getAchievementUrl() {
                return achievementUrl;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setMoocClassId(String moocClassId) {
                this.moocClassId = moocClassId;
            }

            public void setAchievementClassId(String achievementClassId) {
                this.achievementClassId = achievementClassId;
            }

            public void setAchievementModId(String achievementModId) {
                this.achievementModId = achievementModId;
            }

            public void setAuthorizationType(String authorizationType) {
                this.authorizationType = authorizationType;
            }

            public void setAchievementThumbnailUrl(String achievementThumbnailUrl) {
                this.achievementThumbnailUrl = achievementThumbnailUrl;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setAchievementUrl(String achievementUrl) {
                this.achievementUrl = achievementUrl;
            }
        }
    }
}
