/*
 * Holder pairing a DataEntity of three int counts with returnCode and returnMsg strings. It has
 * only the default constructor and no Parcel support, and its getters and setters just store and
 * return values.
 */
package com.gl.srpb.ui.bean;

public class ValueSATBean {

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
         * These are primitive ints, so a count that was never set reads as 0, not null. A missing
         * count therefore cannot be told apart from a real zero.
         */
        private int comNum;
        private int myJobNum;
        private int praiseNum;

        public int getComNum() {
            return comNum;
        }

        public int getMyJobNum() {
            return myJobNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setComNum(int comNum) {
            this.comNum = comNum;
        }

        public void setMyJobNum(int myJobNum) {
            this.myJobNum = myJobNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }
    }
}
