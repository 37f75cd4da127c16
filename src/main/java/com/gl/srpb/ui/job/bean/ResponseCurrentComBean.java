/*
 * Holds a reply with a return code, a return message and a list of DataBean comment records, each
 * record made of ten string fields. Values move only through getters and setters, and nothing here
 * parses them. Neither class implements Parcelable.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

/**
 * No constructor is declared, so every field starts as null until set.
 */
public class ResponseCurrentComBean {
    /**
     * getData returns this list itself and setData stores the given reference, so the bean shares
     * the list with its callers.
     */
    private List<DataBean> data;
    private String returnCode;
    private String returnMsg;

    public List<DataBean> getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * One record: comment text, date and name, plus several other strings; ids such as timelineId
     * and authorMemberId are kept as strings, as in ResTimeLineBean.
     */
    public static class DataBean {

        private String commentContent;
        /**
         * commentDate is stored as text and never parsed here.
         */
        private String commentDate;
        private String commentName;
        private String courseType;
        private String moocStudentJobId;
        private String timelineId;
        private String title;
        /**
         * img is a single string, not a list like the imgList fields elsewhere in this package.
         */
        private String img;
        private String categoryId;
        private String authorMemberId;

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getCommentName() {
            return commentName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getMoocStudentJobId() {
            return moocStudentJobId;
        }

        public String getTimelineId() {
            return timelineId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getAuthorMemberId() {
            return authorMemberId;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public void setCommentName(String commentName) {
            this.commentName = commentName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setMoocStudentJobId(String moocStudentJobId) {
            this.moocStudentJobId = moocStudentJobId;
        }

        public void setTimelineId(String timelineId) {
            this.timelineId = timelineId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setAuthorMemberId(String authorMemberId) {
            this.authorMemberId = authorMemberId;
        }
    }
}
