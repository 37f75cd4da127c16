/*
 * Holds the string constants sent as the upload purpose type; both constants have the same value.
 */
package com.gl.srpb.ui.job.ossHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation itself is discarded at compile time, but its constants
 * remain usable as ordinary static fields.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImgUploadPurposType {
    String YSX_JOB_PIC="user";
    // 头像
    String HEAD_PIC="user";
}
