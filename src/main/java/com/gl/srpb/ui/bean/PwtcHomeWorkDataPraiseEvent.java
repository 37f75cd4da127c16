package com.gl.srpb.ui.bean;

/**
 * Payload of the "WORK_DETAIL_PRAISE_SUCCESS" event: the work's new praise state ("1"/"0") and
 * praise count.
 */
public class PwtcHomeWorkDataPraiseEvent {

    private String workId;
    private String isPraise;
    private String workPraiseNum;

    public String getWorkId() {
        return workId;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getWorkPraiseNum() {
        return workPraiseNum;
    }
}
