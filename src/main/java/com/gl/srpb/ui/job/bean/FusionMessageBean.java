/*
 * Bundles three text values, a type, a praise flag and a comment count, which the constructor sets
 * into public fields that any caller can later overwrite.
 */
package com.gl.srpb.ui.job.bean;

public class FusionMessageBean {
    public String type;
    public String isPraise;
    public String commentNum;

    public FusionMessageBean(String type, String isPraise,String commentNum) {
        this.type = type;
        this.isPraise = isPraise;
        this.commentNum=commentNum;
    }
}
