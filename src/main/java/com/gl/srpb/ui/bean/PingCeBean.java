/*
 * Wraps a response made of a return code, a message and a list of entries. Each entry has a class
 * count, a course title, an exceedPer string, an int score and a class id, all passed through
 * setters and getters unchanged.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class PingCeBean {

    private String returnCode;
    private String returnMsg;
    /**
     * Null until setData is called; the list reference is kept and returned as given.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public static class DataEntity {

        /**
         * int fields default to 0 when never set, so a 0 score or class count cannot be told apart
         * from a missing value.
         */
        private int classNum;
        private String courseTitle;
        /**
         * exceedPer is a String while score is an int; no conversion or formatting happens here.
         */
        private String exceedPer;
        private int score;
        private int moocClassId;

        public int getClassNum() {
            return classNum;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getExceedPer() {
            return exceedPer;
        }

        public int getScore() {
            return score;
        }

        public int getMoocClassId() {
            return moocClassId;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setExceedPer(String exceedPer) {
            this.exceedPer = exceedPer;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setMoocClassId(int moocClassId) {
            this.moocClassId = moocClassId;
        }
    }
}
