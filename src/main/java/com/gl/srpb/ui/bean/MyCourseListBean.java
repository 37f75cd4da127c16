/*
 * Holds one page of courses plus a list of tags as plain fields, each read and written through a
 * getter and setter with no checks or conversion. The top level pairs a PageDataBean with the tag
 * list. The page carries its paging numbers, a ConditionBean holding a member id, and the course
 * entries as ListBean objects. Nothing is computed: page, pageSize, pageCount, mysqlStartRow and
 * total are each stored as given, so they agree with one another only if whoever sets them makes
 * them agree. Lists are kept and handed back by reference.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * 我的课程 课程列表数据类
 */

public class MyCourseListBean {

    /**
     * Null until setPageData is called, so callers reading through getPageData must handle null.
     */
    private PageDataBean pageData;
    private List<TagListBean> tagList;

    public PageDataBean getPageData() {
        return pageData;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * One page of course results. Each paging number is an independent int, and no setter updates
     * another field.
     */
    public static class PageDataBean {

        private ConditionBean condition;
        /**
         * Stored as set and never derived here from page and pageSize, so changing page alone
         * leaves this value stale.
         */
        private int mysqlStartRow;
        private int page;
        private int pageCount;
        private int pageSize;
        /**
         * Like the other int fields, total reads 0 when never set, which looks the same as an
         * empty result.
         */
        private int total;
        /**
         * The setter stores the caller's list itself, so later changes to that list show through
         * getList.
         */
        private List<ListBean> list;

        public ConditionBean getCondition() {
            return condition;
        }

        public int getMysqlStartRow() {
            return mysqlStartRow;
        }

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        public void setMysqlStartRow(int mysqlStartRow) {
            this.mysqlStartRow = mysqlStartRow;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course entry in the page. Its ids, types, level and counts are ints, and the title
         * and cover URL are Strings.
         */
        public static class ListBean {

            private int courseLevel;
            private int courseType;
            private int id;
            private int payType;
            private int resourceNum;
            /**
             * Unlike resourceNum, taskNum is a String, so a caller needing a number must parse it
             * and handle null.
             */
            private String taskNum;
            private String title;
            private String coverUrl;

            public int getCourseLevel() {
                return courseLevel;
            }

            public int getCourseType() {
                return courseType;
            }

            public int getId() {
                return id;
            }

            public int getPayType() {
                return payType;
            }

            public int getResourceNum() {
                return resourceNum;
            }

            public String getTaskNum() {
                return taskNum;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCourseLevel(int courseLevel) {
                this.courseLevel = courseLevel;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setResourceNum(int resourceNum) {
                this.resourceNum = resourceNum;
            }

            public void setTaskNum(String taskNum) {
                this.taskNum = taskNum;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }

    /**
     * Nested directly in MyCourseListBean rather than in PageDataBean, though PageDataBean's
     * condition field is its only use here.
     */
    public static class ConditionBean {

        private int memberId;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }
    }

    public static class TagListBean {

        /**
         * courseType is a String here but an int in ListBean, so matching a tag to a course needs
         * a conversion by the caller.
         */
        private String courseType;
        private String name;

        public String getCourseType() {
            return courseType;
        }

        public String getName() {
            return name;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
