/*
 * Pairs an area name with a type string as one event value. The only constructor takes both
 * values, and the setters can replace either one later. Neither value is checked, so both may be
 * null.
 */
package com.gl.srpb.ui.bean;

public class CouseStudyEventBus {
    private String areaName;
    private String type;

    public CouseStudyEventBus(String areaName, String type) {
        this.areaName = areaName;
        this.type = type;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getType() {
        return type;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
