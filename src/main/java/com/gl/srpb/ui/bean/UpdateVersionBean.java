package com.gl.srpb.ui.bean;

/**
 * The app-version answer: returnCode "0" means data holds the current version settings.
 */
public class UpdateVersionBean {

    private String returnCode;
    private InitAppData data;

    public String getReturnCode() {
        return returnCode;
    }

    public InitAppData getData() {
        return data;
    }
}
