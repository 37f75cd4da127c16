/*
 * Holds five int values named fgsx, xjbw, yylj, zstz and ztsx. Each is 0 until its own setter
 * changes it. ExperienceBean does not use this top-level class, because inside ExperienceBean the
 * nested ExperienceBean.DataEntity shadows it.
 */
package com.gl.srpb.ui.bean;

public class DataEntity {

    private int fgsx;
    private int xjbw;
    private int yylj;
    private int zstz;
    private int ztsx;

    public void setFgsx(int fgsx) {
        this.fgsx = fgsx;
    }

    public void setXjbw(int xjbw) {
        this.xjbw = xjbw;
    }

    public void setYylj(int yylj) {
        this.yylj = yylj;
    }

    public void setZstz(int zstz) {
        this.zstz = zstz;
    }

    public void setZtsx(int ztsx) {
        this.ztsx = ztsx;
    }

    public int getFgsx() {
        return fgsx;
    }

    public int getXjbw() {
        return xjbw;
    }

    public int getYylj() {
        return yylj;
    }

    public int getZstz() {
        return zstz;
    }

    public int getZtsx() {
        return ztsx;
    }
}
