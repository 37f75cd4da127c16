package com.gl.srpb.ui.bean;

/**
 * One queued home dialog: its type, its priority (smaller shows first) and an optional payload.
 */
public class DialogBean {

    private String dialogType;
    private int prioroty;
    private Object obj;

    public DialogBean(String dialogType, int prioroty, Object obj) {
        this.dialogType = dialogType;
        this.prioroty = prioroty;
        this.obj = obj;
    }

    public int getPrioroty() {
        return prioroty;
    }
}
