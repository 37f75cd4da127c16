/*
 * Describes one lesson by name, teacher name, time string and an int overdue flag, plus a list of
 * links. Each link carries its own id, name and list of LiveAssemblyListBean entries, so the data
 * forms a lesson, then link, then entry tree. Both lists are stored and returned by reference, so
 * editing a list taken from a getter changes the bean.
 */
package com.gl.srpb.ui.live.bean;

import java.util.List;

public class LiveCourseDetailBean {

    /**
     * Int flag that reads 0 until set; the class places no range on it.
     */
    private int isCourseOverdue;
    private String lessonName;
    private String lessonTeacherName;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String lessonTime;
    /**
     * Null until setLinkList runs, so code walking the tree must handle a missing list as well as
     * an empty one.
     */
    private List<LinkListBean> linkList;

    public int getIsCourseOverdue() {
        return isCourseOverdue;
    }

    public void setIsCourseOverdue(int isCourseOverdue) {
        this.isCourseOverdue = isCourseOverdue;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLessonTeacherName() {
        return lessonTeacherName;
    }

    public void setLessonTeacherName(String lessonTeacherName) {
        this.lessonTeacherName = lessonTeacherName;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public List<LinkListBean> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<LinkListBean> linkList) {
        this.linkList = linkList;
    }

    /**
     * Static nested, so instances can be created without an enclosing LiveCourseDetailBean.
     */
    public static class LinkListBean {
        private int linkId;
        private String linkName;

        /**
         * Null until set, as with linkList one level up.
         */
        private List<LiveAssemblyListBean> assemblyList;

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public List<LiveAssemblyListBean> getAssemblyList() {
            return assemblyList;
        }

        public void setAssemblyList(List<LiveAssemblyListBean> assemblyList) {
            this.assemblyList = assemblyList;
        }
    }
}
