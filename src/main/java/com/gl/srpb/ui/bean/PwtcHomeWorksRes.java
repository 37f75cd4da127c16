package com.gl.srpb.ui.bean;

/**
 * The excellent-works answer, answered bare: returnCode "0" means data holds one page of works.
 */
public class PwtcHomeWorksRes {

    private String returnCode;
    private String returnMsg;
    private PwtcHomeWorksList data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public PwtcHomeWorksList getData() {
        return data;
    }
}
