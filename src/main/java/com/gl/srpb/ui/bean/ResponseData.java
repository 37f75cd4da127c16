package com.gl.srpb.ui.bean;

/**
 * Response wrapper of the "return code" endpoints. returnCode is a String ("0" means success), so
 * compare it with equals. data stays null when the answer carries none.
 */
public class ResponseData<T> {

    private String returnCode;
    private String returnMsg;
    private T data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseData{returnCode='" + returnCode + "', returnMsg='" + returnMsg + "', data=" + data + '}';
    }
}
