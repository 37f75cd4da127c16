package com.gl.srpb.ui.bean;

/**
 * Response wrapper of the "code" endpoints. code is an int and reads 0 (success) when absent, so
 * a missing code cannot be told apart from a real 0.
 */
public class ResData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResData{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
