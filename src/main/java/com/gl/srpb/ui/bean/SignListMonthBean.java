/*
 * Holds a list of check log strings with checkValue and continueTime strings. getCheckLogList
 * returns the very list passed to setCheckLogList, so changes made through either reference are
 * seen by both, and the getter returns null until the list is set.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class SignListMonthBean {
    private List<String> checkLogList;
    private String checkValue;
    private String continueTime;

    public List<String> getCheckLogList() {
        return checkLogList;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setCheckLogList(List<String> checkLogList) {
        this.checkLogList = checkLogList;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }
}
