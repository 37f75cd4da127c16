/*
 * Holds a product listing as plain getter/setter beans. It carries a grade list and a tag list,
 * each made of code, name and remark entries, plus a listData object with paging counters and the
 * item list. None of these types implements Parcelable or contains logic. Values are only stored
 * and returned, so any agreement between page, pageSize, pageCount, total and the list size
 * depends on whoever fills the object.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * All three fields start as null, and each getter returns null until its setter has been called.
 */
public class ProductListBean {

    private List<GradeListDTO> gradeList;

    private ListDataDTO listData;

    private List<TagListDTO> tagList;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GradeListDTO> getGradeList() {
        return gradeList;
    }

    public ListDataDTO getListData() {
        return listData;
    }

    public List<TagListDTO> getTagList() {
        return tagList;
    }

    public void setGradeList(List<GradeListDTO> gradeList) {
        this.gradeList = gradeList;
    }

    public void setListData(ListDataDTO listData) {
        this.listData = listData;
    }

    public void setTagList(List<TagListDTO> tagList) {
        this.tagList = tagList;
    }

    /**
     * Has the same three String fields as TagListDTO, but the two are separate types. A list of
     * one cannot be assigned where a list of the other is expected.
     */
    public static class GradeListDTO {

        private String code;
        private String dictionaryRemark;
        private String name;

        public String getCode() {
            return code;
        }

        public String getDictionaryRemark() {
            return dictionaryRemark;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDictionaryRemark(String dictionaryRemark) {
            this.dictionaryRemark = dictionaryRemark;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The int fields default to 0 when never set. Nothing here checks them against each other, for
     * instance whether total matches the size of list.
     */
    public static class ListDataDTO {

        private String condition;
        private int mysqlStartRow;
        private int page;
        private int pageCount;
        private int pageSize;
        private int total;
        /**
         * Stays null until setList is called. getList hands back this same reference.
         */
        private List<ListDTO> list;

        public String getCondition() {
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

        public List<ListDTO> getList() {
            return list;
        }

        public void setCondition(String condition) {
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

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Nested inside ListDataDTO, so outside code names it as
         * ProductListBean.ListDataDTO.ListDTO.
         */
        public static class ListDTO {

            private int courseLevel;
            private int courseType;
            private String coverUrl;
            private int id;
            private int payType;
            private int resourceNum;
            /**
             * Stored as a String, unlike the int resourceNum. Numeric use needs a null check and
             * parsing.
             */
            private String taskNum;
            private String title;

            public int getCourseLevel() {
                return courseLevel;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getCoverUrl() {
                return coverUrl;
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

            public void setCourseLevel(int courseLevel) {
                this.courseLevel = courseLevel;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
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
        }
    }

    /**
     * Has the same shape as GradeListDTO and is kept as a separate type for the tag list.
     */
    public static class TagListDTO {

        private String code;
        private String dictionaryRemark;
        private String name;

        public String getCode() {
            return code;
        }

        public String getDictionaryRemark() {
            return dictionaryRemark;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDictionaryRemark(String dictionaryRemark) {
            this.dictionaryRemark = dictionaryRemark;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
