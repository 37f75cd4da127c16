/*
 * Wraps a response made of a return code, a message and one data object holding per-course counts,
 * a class id and a course title. All of these values are Strings, stored and returned exactly as
 * set; nothing here parses, totals or checks them. data stays null until setData is called.
 */
package com.gl.srpb.ui.bean;

public class PcourseCountBean {

    /**
     * returnCode and returnMsg are stored as given; this class does not decide which code means
     * success.
     */
    private String returnCode;
    private String returnMsg;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every count here is a String, so a caller needing a number must parse it and handle null for
     * any field that was never set.
     */
    public static class DataBean {

        private String commentNum;
        private String evaluationNum;
        private String praiseNum;
        private String videoNum;
        private String workNum;
        /**
         * moocClassId is a String here but an int in PingCeBean.DataEntity, so comparing ids
         * across the two types needs a conversion.
         */
        private String moocClassId;
        private String msgNum;
        private String shareNum;
        /**
         * correctNum is independent of workNum and the other counts; no relation between them is
         * enforced.
         */
        private String correctNum;
        /**
         * courseTitle sits with the counts in the same object and, like them, starts as null.
         */
        private String courseTitle;

        public String getCommentNum() {
            return commentNum;
        }

        public String getEvaluationNum() {
            return evaluationNum;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public String getWorkNum() {
            return workNum;
        }

        public String getMoocClassId() {
            return moocClassId;
        }

        public String getMsgNum() {
            return msgNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getCorrectNum() {
            return correctNum;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public void setEvaluationNum(String evaluationNum) {
            this.evaluationNum = evaluationNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public void setWorkNum(String workNum) {
            this.workNum = workNum;
        }

        public void setMoocClassId(String moocClassId) {
            this.moocClassId = moocClassId;
        }

        public void setMsgNum(String msgNum) {
            this.msgNum = msgNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public void setCorrectNum(String correctNum) {
            this.correctNum = correctNum;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }
    }
}
