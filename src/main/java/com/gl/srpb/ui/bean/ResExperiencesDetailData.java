/*
 * Holds a three-level tree of plain values. The outer object pairs a DataBean with returnCode and
 * returnMsg strings. The DataBean carries a course cover and title plus eight section objects,
 * each grouping an isShow flag with counts and matching PowerValue strings for one activity, such
 * as evaluations, job comments, corrections, praise, submissions, shares, talk messages and video
 * plays. No method computes, validates or converts anything: every getter returns exactly the
 * reference last passed to its setter, and every field stays null until it is set. Callers read
 * the tree top down and must null-check each level themselves.
 */
package com.gl.srpb.ui.bean;

public class ResExperiencesDetailData {

    /**
     * Null until setData is called, and getData hands it back without any check, so callers must
     * test it before reaching into the sections.
     */
    private DataBean data;
    /**
     * Both returnCode and returnMsg are free strings, and nothing here compares them with known
     * values, so deciding whether the data is usable is left to the caller.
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

    /**
     * Replaces the whole DataBean reference rather than merging into it, so sections set on the
     * old one are no longer reachable from this wrapper.
     */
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
     * Course-level data made of two strings plus eight independent section objects, any of which
     * may be null while others are filled. Across this class and its sections, fields, getters and
     * setters are listed alphabetically rather than grouped by meaning, so a count and its
     * PowerValue may sit apart.
     */
    public static class DataBean {
        /**
         * courseCover and courseTitle are stored exactly as given, with no format or emptiness
         * check.
         */
        private String courseCover;
        private String courseTitle;
        /**
         * Each section reference is set and read on its own, and setting one never touches
         * another. There is no list or map of sections, so adding a section means adding a field,
         * a getter and a setter here, plus a new nested class below.
         */
        private EvaluationObjBean evaluationObj;
        private JobCommentObjBean jobCommentObj;
        private JobCorrectObjBean jobCorrectObj;
        private JobPraiseObjBean jobPraiseObj;
        private JobSubmitObjBean jobSubmitObj;
        private ShareObjBean shareObj;
        private TalkMsgObjBean talkMsgObj;
        private VideoPlayObjBean videoPlayObj;

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public EvaluationObjBean getEvaluationObj() {
            return evaluationObj;
        }

        public JobCommentObjBean getJobCommentObj() {
            return jobCommentObj;
        }

        public JobCorrectObjBean getJobCorrectObj() {
            return jobCorrectObj;
        }

        public JobPraiseObjBean getJobPraiseObj() {
            return jobPraiseObj;
        }

        public JobSubmitObjBean getJobSubmitObj() {
            return jobSubmitObj;
        }

        public ShareObjBean getShareObj() {
            return shareObj;
        }

        public TalkMsgObjBean getTalkMsgObj() {
            return talkMsgObj;
        }

        public VideoPlayObjBean getVideoPlayObj() {
            return videoPlayObj;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setEvaluationObj(EvaluationObjBean evaluationObj) {
            this.evaluationObj = evaluationObj;
        }

        public void setJobCommentObj(JobCommentObjBean jobCommentObj) {
            this.jobCommentObj = jobCommentObj;
        }

        public void setJobCorrectObj(JobCorrectObjBean jobCorrectObj) {
            this.jobCorrectObj = jobCorrectObj;
        }

        public void setJobPraiseObj(JobPraiseObjBean jobPraiseObj) {
            this.jobPraiseObj = jobPraiseObj;
        }

        public void setJobSubmitObj(JobSubmitObjBean jobSubmitObj) {
            this.jobSubmitObj = jobSubmitObj;
        }

        public void setShareObj(ShareObjBean shareObj) {
            this.shareObj = shareObj;
        }

        public void setTalkMsgObj(TalkMsgObjBean talkMsgObj) {
            this.talkMsgObj = talkMsgObj;
        }

        public void setVideoPlayObj(VideoPlayObjBean videoPlayObj) {
            this.videoPlayObj = videoPlayObj;
        }

        /**
         * Two count and PowerValue pairs, one for finished and one for not finished evaluations.
         * Nothing ties the pairs together, so their sum or ratio is never checked.
         */
        public static class EvaluationObjBean {
            /**
             * All four values are strings, not numbers, so they must be parsed before adding them.
             * Integer.parseInt("3") + Integer.parseInt("2") gives 5, while "3" + "2" gives "32",
             * and Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String evaluationFinishedNum;
            private String evaluationFinishedPowerValue;
            private String evaluationNotFinishedNum;
            private String evaluationNotFinishedPowerValue;
            /**
             * isShow is stored uninterpreted as a String, and each section has its own. Code that
             * decides whether to display a section must compare the value itself, and the value is
             * null whenever the setter was never called.
             */
            private String isShow;

            public String getEvaluationFinishedNum() {
                return evaluationFinishedNum;
            }

            public String getEvaluationFinishedPowerValue() {
                return evaluationFinishedPowerValue;
            }

            public String getEvaluationNotFinishedNum() {
                return evaluationNotFinishedNum;
            }

            public String getEvaluationNotFinishedPowerValue() {
                return evaluationNotFinishedPowerValue;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setEvaluationFinishedNum(String evaluationFinishedNum) {
                this.evaluationFinishedNum = evaluationFinishedNum;
            }

            public void setEvaluationFinishedPowerValue(String evaluationFinishedPowerValue) {
                this.evaluationFinishedPowerValue = evaluationFinishedPowerValue;
            }

            public void setEvaluationNotFinishedNum(String evaluationNotFinishedNum) {
                this.evaluationNotFinishedNum = evaluationNotFinishedNum;
            }

            public void setEvaluationNotFinishedPowerValue(String evaluationNotFinishedPowerValue) {
                this.evaluationNotFinishedPowerValue = evaluationNotFinishedPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }
        }

        /**
         * Groups two counts, jobCommentNum and commentOtherJob, each with its own PowerValue
         * string, plus isShow. Unlike jobCommentNum, commentOtherJob carries no Num suffix, even
         * though both are stored the same way.
         */
        public static class JobCommentObjBean {
            private String commentOtherJob;
            private String commentOtherJobPowerValue;
            private String isShow;
            /**
             * jobCommentNum and jobCommentPowerValue form one pair, and commentOtherJob with
             * commentOtherJobPowerValue forms the other; nothing checks that each pair is set
             * together.
             */
            private String jobCommentNum;
            private String jobCommentPowerValue;

            public String getCommentOtherJob() {
                return commentOtherJob;
            }

            public String getCommentOtherJobPowerValue() {
                return commentOtherJobPowerValue;
            }

            public String getIsShow() {
                return isShow;
            }

            public String getJobCommentNum() {
                return jobCommentNum;
            }

            public String getJobCommentPowerValue() {
                return jobCommentPowerValue;
            }

            public void setCommentOtherJob(String commentOtherJob) {
                this.commentOtherJob = commentOtherJob;
            }

            public void setCommentOtherJobPowerValue(String commentOtherJobPowerValue) {
                this.commentOtherJobPowerValue = commentOtherJobPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setJobCommentNum(String jobCommentNum) {
                this.jobCommentNum = jobCommentNum;
            }

            public void setJobCommentPowerValue(String jobCommentPowerValue) {
                this.jobCommentPowerValue = jobCommentPowerValue;
            }
        }

        /**
         * The smallest section: one jobCorrect value with one jobCorrectPowerValue and isShow,
         * without the second count and value pair that the other sections carry.
         */
        public static class JobCorrectObjBean {
            private String isShow;
            private String jobCorrect;
            private String jobCorrectPowerValue;

            public String getIsShow() {
                return isShow;
            }

            public String getJobCorrect() {
                return jobCorrect;
            }

            public String getJobCorrectPowerValue() {
                return jobCorrectPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setJobCorrect(String jobCorrect) {
                this.jobCorrect = jobCorrect;
            }

            public void setJobCorrectPowerValue(String jobCorrectPowerValue) {
                this.jobCorrectPowerValue = jobCorrectPowerValue;
            }
        }

        /**
         * Holds jobPraiseNum and praiseOtherJobNum, each paired with its own PowerValue string,
         * plus isShow; like every section, it stores strings and derives nothing.
         */
        public static class JobPraiseObjBean {
            private String isShow;
            private String jobPraiseNum;
            private String jobPraisePowerValue;
            private String praiseOtherJobNum;
            private String praiseOtherJobPowerValue;

            public String getIsShow() {
                return isShow;
            }

            public String getJobPraiseNum() {
                return jobPraiseNum;
            }

            public String getJobPraisePowerValue() {
                return jobPraisePowerValue;
            }

            public String getPraiseOtherJobNum() {
                return praiseOtherJobNum;
            }

            public String getPraiseOtherJobPowerValue() {
                return praiseOtherJobPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setJobPraiseNum(String jobPraiseNum) {
                this.jobPraiseNum = jobPraiseNum;
            }

            public void setJobPraisePowerValue(String jobPraisePowerValue) {
                this.jobPraisePowerValue = jobPraisePowerValue;
            }

            public void setPraiseOtherJobNum(String praiseOtherJobNum) {
                this.praiseOtherJobNum = praiseOtherJobNum;
            }

            public void setPraiseOtherJobPowerValue(String praiseOtherJobPowerValue) {
                this.praiseOtherJobPowerValue = praiseOtherJobPowerValue;
            }
        }

        /**
         * Splits submissions into jobSubmitNum and jobNotSubmitNum, each with a PowerValue.
         * Nothing keeps the two counts consistent with a total, and either may be null while the
         * other is set.
         */
        public static class JobSubmitObjBean {
            private String isShow;
            private String jobNotSubmitNum;
            private String jobNotSubmitPowerValue;
            private String jobSubmitNum;
            private String jobSubmitPowerValue;

            public String getIsShow() {
                return isShow;
            }

            public String getJobNotSubmitNum() {
                return jobNotSubmitNum;
            }

            public String getJobNotSubmitPowerValue() {
                return jobNotSubmitPowerValue;
            }

            public String getJobSubmitNum() {
                return jobSubmitNum;
            }

            public String getJobSubmitPowerValue() {
                return jobSubmitPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setJobNotSubmitNum(String jobNotSubmitNum) {
                this.jobNotSubmitNum = jobNotSubmitNum;
            }

            public void setJobNotSubmitPowerValue(String jobNotSubmitPowerValue) {
                this.jobNotSubmitPowerValue = jobNotSubmitPowerValue;
            }

            public void setJobSubmitNum(String jobSubmitNum) {
                this.jobSubmitNum = jobSubmitNum;
            }

            public void setJobSubmitPowerValue(String jobSubmitPowerValue) {
                this.jobSubmitPowerValue = jobSubmitPowerValue;
            }
        }

        /**
         * Naming breaks the pattern here: praiseMyShare pairs with praiseMyShareValue, not a
         * PowerValue-suffixed field, so a search for PowerValue fields finds sharePowerValue but
         * misses this one.
         */
        public static class ShareObjBean {
            private String isShow;
            private String praiseMyShare;
            private String praiseMyShareValue;
            private String shareNum;
            private String sharePowerValue;

            public String getIsShow() {
                return isShow;
            }

            public String getPraiseMyShare() {
                return praiseMyShare;
            }

            public String getPraiseMyShareValue() {
                return praiseMyShareValue;
            }

            public String getShareNum() {
                return shareNum;
            }

            public String getSharePowerValue() {
                return sharePowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setPraiseMyShare(String praiseMyShare) {
                this.praiseMyShare = praiseMyShare;
            }

            public void setPraiseMyShareValue(String praiseMyShareValue) {
                this.praiseMyShareValue = praiseMyShareValue;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public void setSharePowerValue(String sharePowerValue) {
                this.sharePowerValue = sharePowerValue;
            }
        }

        /**
         * Match pairs in this section by reading the getters, not by name pattern. talkTime pairs
         * with talkPowerValue rather than a talkTimePowerValue, while its counterpart notTalkTime
         * pairs with notTalkTimePowerValue.
         */
        public static class TalkMsgObjBean {
            private String isShow;
            /**
             * talkTime and notTalkTime are plain strings; this class fixes no unit or format for
             * them and converts nothing.
             */
            private String notTalkTime;
            private String notTalkTimePowerValue;
            private String talkPowerValue;
            private String talkTime;

            public String getIsShow() {
                return isShow;
            }

            public String getNotTalkTime() {
                return notTalkTime;
            }

            public String getNotTalkTimePowerValue() {
                return notTalkTimePowerValue;
            }

            public String getTalkPowerValue() {
                return talkPowerValue;
            }

            public String getTalkTime() {
                return talkTime;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setNotTalkTime(String notTalkTime) {
                this.notTalkTime = notTalkTime;
            }

            public void setNotTalkTimePowerValue(String notTalkTimePowerValue) {
                this.notTalkTimePowerValue = notTalkTimePowerValue;
            }

            public void setTalkPowerValue(String talkPowerValue) {
                this.talkPowerValue = talkPowerValue;
            }

            public void setTalkTime(String talkTime) {
                this.talkTime = talkTime;
            }
        }

        /**
         * Holds finishedNum and noFinishedNum with a PowerValue each. The not-finished prefix is
         * noFinished here but evaluationNotFinished in EvaluationObjBean, so shared code over both
         * must map the names by hand.
         */
        public static class VideoPlayObjBean {
            private String finishedNum;
            private String finishedPowerValue;
            private String isShow;
            private String noFinishedNum;
            private String noFinishedPowerValue;

            public String getFinishedNum() {
                return finishedNum;
            }

            public String getFinishedPowerValue() {
                return finishedPowerValue;
            }

            public String getIsShow() {
                return isShow;
            }

            public String getNoFinishedNum() {
                return noFinishedNum;
            }

            public String getNoFinishedPowerValue() {
                return noFinishedPowerValue;
            }

            public void setFinishedNum(String finishedNum) {
                this.finishedNum = finishedNum;
            }

            public void setFinishedPowerValue(String finishedPowerValue) {
                this.finishedPowerValue = finishedPowerValue;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setNoFinishedNum(String noFinishedNum) {
                this.noFinishedNum = noFinishedNum;
            }

            /**
             * Like every setter in this tree, it accepts null or any string and overwrites the
             * previous value without validation.
             */
            public void setNoFinishedPowerValue(String noFinishedPowerValue) {
                this.noFinishedPowerValue = noFinishedPowerValue;
            }
        }
    }
}
