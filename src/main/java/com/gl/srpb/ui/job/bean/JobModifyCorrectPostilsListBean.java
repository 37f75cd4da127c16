/*
 * Holds the placement and text of one postil: left, top, width and height, the picture's width and
 * height, a remark and a type, each kept as a String with a getter and setter.
 */
package com.gl.srpb.ui.job.bean;

public class JobModifyCorrectPostilsListBean {
    /**
     * Every size and position is kept as text, so nothing here parses it, checks that it is
     * numeric, or checks that it lies within the picture's width and height.
     */
    private String height;
    private String left;
    private String picHight;
    private String picWidth;
    private String postilRemark;
    private String postilType;
    private String top;
    private String width;

    public String getHeight() {
        return height;
    }

    public String getLeft() {
        return left;
    }

    public String getPicHight() {
        return picHight;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getPostilRemark() {
        return postilRemark;
    }

    public String getPostilType() {
        return postilType;
    }

    public String getTop() {
        return top;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setPicHight(String picHight) {
        this.picHight = picHight;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public void setPostilRemark(String postilRemark) {
        this.postilRemark = postilRemark;
    }

    public void setPostilType(String postilType) {
        this.postilType = postilType;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
