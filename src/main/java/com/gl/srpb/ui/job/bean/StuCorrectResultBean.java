/*
 * Holds the result of a student job correction request as nested plain beans. The outer object has
 * a return code, a return message and one data block. That data block carries the graded text
 * fields, the member shown with it, and three lists for audio corrections, correction records and
 * corrected images. Every class here only stores values through matching getters and setters, with
 * no checks, defaults or derived values, so each field stays null until its setter is called.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

/**
 * The status pair and the payload are separate fields, and nothing here ties a given return code
 * to data being present, so data can be null whatever the code is.
 */
public class StuCorrectResultBean {

    private DataBean data;
    /**
     * The return code is kept as a String, so any comparison against it has to be done on text
     * rather than as a number.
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
     * Payload of the result. Its lists are stored and returned by reference: each getter hands
     * back the same List instance that was passed to its setter, so a caller that edits the
     * returned list changes this bean.
     */
    public static class DataBean {

        /**
         * grade, remarkDate and the other scalar values are all kept as text exactly as set, and
         * no parsing or formatting happens in this class.
         */
        private String grade;
        private MemberInfo memberInfo;
        private String content;
        private String remarkContent;
        private String remarkDate;
        private String scrots;
        private String studentJobCorrectId;

        private String title;
        private String moocClassName;


        /**
         * The flag is a String rather than a boolean, and nothing here keeps it in step with
         * imgCorrectListResult, so that list can be null or empty whatever this value holds.
         */
        private String isImgCorrect;//是否是有批改图片
        private List<StuCorrectAudioListBean> audioCorrectList;
        private List<CorrectRecordListBean> recordList;
        private List<ImgCorrectListResultBean> imgCorrectListResult;

        public List<StuCorrectAudioListBean> getAudioCorrectList() {
            return audioCorrectList;
        }

        public String getContent() {
            return content;
        }

        public String getGrade() {
            return grade;
        }

        public List<ImgCorrectListResultBean> getImgCorrectListResult() {
            return imgCorrectListResult;
        }

        public String getIsImgCorrect() {
            return isImgCorrect;
        }

        public MemberInfo getMemberInfo() {
            return memberInfo;
        }

        public String getMoocClassName() {
            return moocClassName;
        }

        public List<CorrectRecordListBean> getRecordList() {
            return recordList;
        }

        public String getRemarkContent() {
            return remarkContent;
        }

        public String getRemarkDate() {
            return remarkDate;
        }

        public String getScrots() {
            return scrots;
        }

        public String getStudentJobCorrectId() {
            return studentJobCorrectId;
        }

        public String getTitle() {
            return title;
        }


        public void setAudioCorrectList(List<StuCorrectAudioListBean> audioCorrectList) {
            this.audioCorrectList = audioCorrectList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setImgCorrectListResult(List<ImgCorrectListResultBean> imgCorrectListResult) {
            this.imgCorrectListResult = imgCorrectListResult;
        }

        public void setIsImgCorrect(String isImgCorrect) {
            this.isImgCorrect = isImgCorrect;
        }

        public void setMemberInfo(MemberInfo memberInfo) {
            this.memberInfo = memberInfo;
        }

        public void setMoocClassName(String moocClassName) {
            this.moocClassName = moocClassName;
        }

        public void setRecordList(List<CorrectRecordListBean> recordList) {
            this.recordList = recordList;
        }

        public void setRemarkContent(String remarkContent) {
            this.remarkContent = remarkContent;
        }

        public void setRemarkDate(String remarkDate) {
            this.remarkDate = remarkDate;
        }

        public void setScrots(String scrots) {
            this.scrots = scrots;
        }

        public void setStudentJobCorrectId(String studentJobCorrectId) {
            this.studentJobCorrectId = studentJobCorrectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Nested member block with headPicBig, memberId and nickName, all plain strings stored as
         * given.
         */
        public static class MemberInfo {

            private String headPicBig;
            private String memberId;
            private String nickName;

            public String getHeadPicBig() {
                return headPicBig;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setHeadPicBig(String headPicBig) {
                this.headPicBig = headPicBig;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }

        /**
         * One entry of imgCorrectListResult, pairing an imgUrl and its moocStudentJobImgId with a
         * correctCanvas string and a list of postil entries.
         */
        public static class ImgCorrectListResultBean {

            private String correctCanvas;
            private String imgUrl;
            private String moocStudentJobImgId;
            /**
             * Like the other lists, this stays null until setCorrectPostilsList runs and is
             * returned as the same instance.
             */
            private List<JobModifyCorrectPostilsListBean> correctPostilsList;

            public String getCorrectCanvas() {
                return correctCanvas;
            }

            public List<JobModifyCorrectPostilsListBean> getCorrectPostilsList() {
                return correctPostilsList;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMoocStudentJobImgId() {
                return moocStudentJobImgId;
            }

            public void setCorrectCanvas(String correctCanvas) {
                this.correctCanvas = correctCanvas;
            }

            public void setCorrectPostilsList(List<JobModifyCorrectPostilsListBean> correctPostilsList) {
                this.correctPostilsList = correctPostilsList;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setMoocStudentJobImgId(String moocStudentJobImgId) {
                this.moocStudentJobImgId = moocStudentJobImgId;
            }
        }
    }
}
