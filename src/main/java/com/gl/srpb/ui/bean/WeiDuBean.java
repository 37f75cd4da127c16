package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * The five-dimension report, answered bare (no ResponseData wrapper). data holds one DataEntity
 * per chart series.
 */
public class WeiDuBean {

    private String returnCode;
    private List<DataEntity> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<DataEntity> getData() {
        return data;
    }
}
