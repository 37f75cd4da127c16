/*
 * Response envelope whose data is a list of ExperienceBean.DataEntity records, each with a title,
 * a course id and numeric values. Unlike the other response beans here, it has no tid field and
 * declares data as List rather than ArrayList. It also stores numbers as int and double instead of
 * text, so callers can use them without parsing.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class ExperienceBean {
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, and setData stores the given list reference without copying it.
     */
    private List<DataEntity> data;

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int gdrs;
        /**
         * productCourseId is an int here but a String in CourseProcessBean.DataBean, so matching
         * records across the two needs Integer.parseInt or String.valueOf.
         */
        private int productCourseId;
        /**
         * readTime and wordsNumber are doubles and read as 0.0 until set.
         */
        private double readTime;
        private String title;
        private double wordsNumber;

        public void setGdrs(int gdrs) {
            this.gdrs = gdrs;
        }

        public void setProductCourseId(int productCourseId) {
            this.productCourseId = productCourseId;
        }

        public void setReadTime(double readTime) {
            this.readTime = readTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWordsNumber(double wordsNumber) {
            this.wordsNumber = wordsNumber;
        }

        public int getGdrs() {
            return gdrs;
        }

        public int getProductCourseId() {
            return productCourseId;
        }

        public double getReadTime() {
            return readTime;
        }

        public String getTitle() {
            return title;
        }

        public double getWordsNumber() {
            return wordsNumber;
        }
    }
}
