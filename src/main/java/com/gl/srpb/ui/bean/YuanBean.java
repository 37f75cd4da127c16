/*
 * Holder pairing a DataEntity of three int counts with returnCode and returnMsg strings. It has no
 * Parcel support, and its getters and setters only store and return values.
 */
package com.gl.srpb.ui.bean;

public class YuanBean {

    private DataEntity data;
    private String returnCode;
    private String returnMsg;

    public DataEntity getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(DataEntity data) {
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
         * Primitive ints, so a count that was never set stays 0. Nothing here checks that myJobNum
         * or notSubmitNum stay within allJobNum.
         */
        private int allJobNum;
        private int myJobNum;
        private int notSubmitNum;

        public int getAllJobNum() {
            return allJobNum;
        }

        public int getMyJobNum() {
            return myJobNum;
        }

        public int getNotSubmitNum() {
            return notSubmitNum;
        }

        public void setAllJobNum(int allJobNum) {
            this.allJobNum = allJobNum;
        }

        public void setMyJobNum(int myJobNum) {
            this.myJobNum = myJobNum;
        }

        public void setNotSubmitNum(int notSubmitNum) {
            this.notSubmitNum = notSubmitNum;
        }
    }
}
