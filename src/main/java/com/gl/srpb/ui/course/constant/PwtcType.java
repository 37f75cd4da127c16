/*
 * Groups event type strings as constants, each spelled the same as its name. With SOURCE retention
 * the annotation itself is dropped at compile time, so only the implicitly static final String
 * constants remain usable at runtime.
 */
package com.gl.srpb.ui.course.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PwtcType {

    String CHANGE_GRADE_SUCCESS = "CHANGE_GRADE_SUCCESS";
    String STUDY_VIDEO_FINISHED = "STUDY_VIDEO_FINISHED";
    String WORK_SUBMIT_SUCCESS = "WORK_SUBMIT_SUCCESS";
    String WORK_SUBMIT_AGAIN_SUCCESS = "WORK_SUBMIT_AGAIN_SUCCESS";
    String ANSWER_WORK_SUCCESS = "ANSWER_WORK_SUCCESS";
    String WORK_DETAIL_SHARE_SUCCESS = "WORK_DETAIL_SHARE_SUCCESS";
    String WORK_DETAIL_PRAISE_SUCCESS = "WORK_DETAIL_PRAISE_SUCCESS";
    String SHARE_WORK_SUCCESS = "SHARE_WORK_SUCCESS";

}
