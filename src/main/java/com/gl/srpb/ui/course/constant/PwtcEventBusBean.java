/*
 * Defines a generic carrier for one event: a type string, a success flag, a string payload, a
 * typed payload of T and a list position. Each field is set and read only through its plain getter
 * and setter, with no checks, so unset fields keep Java defaults (null, false, 0).
 */
package com.gl.srpb.ui.course.constant;

public class PwtcEventBusBean<T> {
    private String type;

    private boolean isSuccess;
    private String dataStr;
    private T data;
    private int position;

    public T getData() {
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setType(String type) {
        this.type = type;
    }
}
