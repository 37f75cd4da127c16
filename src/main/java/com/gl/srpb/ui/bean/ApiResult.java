/*
 * Generic result wrapper holding an int code, a message, a timestamp string and a payload of type
 * T, with chainable setters and a readable toString.
 */
package com.gl.srpb.ui.bean;

public class ApiResult<T> {

    /**
     * Exposed as getMessage/setMessage rather than under its own field name, so the property name
     * and the field name differ.
     */
    private String msg;
    private String ts;
    private T data;
    private int code;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }

    public String getTs() {
        return ts;
    }

    /**
     * Each setter returns this so calls can chain, for example new
     * ApiResult<String>().setCode(0).setData("x").
     */
    public ApiResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ApiResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    public ApiResult<T> setMessage(String message) {
        this.msg = message;
        return this;
    }

    public ApiResult<T> setTs(String ts) {
        this.ts = ts;
        return this;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ApiResult{");
        sb.append("message='").append(msg).append('\'');
        sb.append(", ts='").append(ts).append('\'');
        sb.append(", data=").append(data);
        // code is printed inside quotes even though it is an int, so an unset result shows
        // code='0'. data is printed through its own toString, or as null when unset.
        sb.append(", code='").append(code).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
