/*
 * Wraps a DataBean with returnCode and returnMsg strings, in the same shape as
 * ResExperiencesDetailData. The DataBean has its own code and msg besides the outer ones, plus
 * commentDate, continueTime, powerValue and totalPowerValue, all kept as strings with no parsing
 * or checks, and each field is null until set.
 */
package com.gl.srpb.ui.bean;

public class SignUpBean {

    private DataBean data;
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
     * The inner code and msg are separate from the outer returnCode and returnMsg, so a caller
     * checking the result status must decide which pair to read; nothing here keeps them in step.
     */
    public static class DataBean {
        private String code;
        private String commentDate;
        private String continueTime;
        private String msg;
        /**
         * powerValue and totalPowerValue are independent strings, and nothing checks that the
         * total includes powerValue or that either one is numeric.
         */
        private String powerValue;
        private String totalPowerValue;

        public String getCode() {
            return code;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getContinueTime() {
            return continueTime;
        }

        public String getMsg() {
            return msg;
        }

        public String getPowerValue() {
            return powerValue;
        }

        public String getTotalPowerValue() {
            return totalPowerValue;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCommentDate(String commentDate) {
            this.commentDate = commentDate;
        }

        public void setContinueTime(String continueTime) {
            this.continueTime = continueTime;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPowerValue(String powerValue) {
            this.powerValue = powerValue;
        }

        public void setTotalPowerValue(String totalPowerValue) {
            this.totalPowerValue = totalPowerValue;
        }
    }
}
