package com.gl.srpb.ui.live.bean;

/**
 * The answer-log result. data.integralValue is the points awarded, "0" or null when none.
 */
public class PutAnswerCodeBean {

    private String returnCode;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String integralValue;

        public String getIntegralValue() {
            return integralValue;
        }
    }
}
