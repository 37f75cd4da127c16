package com.gl.srpb.listener;

/**
 * What a course list screen does with the extras of its class data: the cashback hint and the
 * learning-record entry.
 */
public interface CourseListImplNbc {

    /** show is the class data's cashback flag ("1" shows the hint). */
    void handleInCashbackActivityHint(String show);

    void handleIsshowLearnRecordsEntry();

    void handleLearnRecordsClick();
}
