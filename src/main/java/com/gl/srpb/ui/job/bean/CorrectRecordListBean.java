/*
 * Holds two text values, an index and a record correction id, with plain getters and setters;
 * nothing is checked and both stay null until set.
 */
package com.gl.srpb.ui.job.bean;

public class CorrectRecordListBean {

    private String index;
    private String recordCorrectId;

    public String getIndex() {
        return index;
    }

    public String getRecordCorrectId() {
        return recordCorrectId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setRecordCorrectId(String recordCorrectId) {
        this.recordCorrectId = recordCorrectId;
    }
}
