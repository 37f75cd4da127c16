/*
 * Holds the parsed live-lesson list. A top-level list of entries each give id, title, teacher,
 * date text, live status and room id, and all fields are exposed through getters only.
 */
package com.gl.srpb.ui.live.bean;

import java.util.List;

/**
 * 直播课程列表. liveStatus "1" means the lesson is live now; roomId is the numeric room id as text.
 */
public class LiveContentListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String teacher;
        private String dateStr;
        /**
         * Stored as text, so it must be compared with "1" as a string.
         */
        private String liveStatus;
        private String roomId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
