package com.gl.srpb.ui.bean;

/**
 * EventBus event carrying a code, untyped data and an optional list position. Codes in use: 0, 1
 * and 2 are captcha results (data is the result JSON text), 4001-4003 course progress (4003 carries
 * the adapter position), 9001 statistics. position is 0 when the two-argument constructor is used.
 */
public class EventMessage {

    private int code;
    private Object data;
    private int position;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public EventMessage(int code, Object data, int position) {
        this(code, data);
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "EventMessage{code=" + code + ", data=" + data + ", position=" + position + '}';
    }
}
