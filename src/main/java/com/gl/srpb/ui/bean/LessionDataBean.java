/*
 * Holds a chapter's data in public fields with no accessors, nesting LinkListBean entries that
 * carry their own assembly and courseware lists; unset int fields read 0 and unset lists are null.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class LessionDataBean {
    public int chapterId;
    public String chapterName;
    public int chapterType;
    public int resourceType;
    public int lessonStatus;
    public int lessonLocation;
    public List<LinkListBean> list;
    public List<VideoResouceListBean> coursewareList;
    public List<AssemblyListBean> assemblyList;

    /**
     * Its list field holds AssemblyListBean while the outer list holds LinkListBean, so the same
     * field name has different element types at the two levels.
     */
    public static class LinkListBean {
        public int chapterId;
        public String chapterName;
        public int chapterType;
        public int resourceType;
        public List<AssemblyListBean> list;
        public List<VideoResouceListBean> coursewareList;
    }
}
