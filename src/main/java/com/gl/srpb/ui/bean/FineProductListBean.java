/*
 * Holds a product listing in three parts: a paging block with its items, a list of grade entries
 * and a list of tag entries. ListDataDTO carries the paging numbers as ints together with its
 * ListDTO items, while GradeListDTO and TagListDTO are flat name records. Accessors only store and
 * return references, so the lists set here are the same objects callers later read. Unset lists
 * and strings are null, and unset int fields read as 0.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class FineProductListBean {

    private ListDataDTO listData;
    private List<GradeListDTO> gradeList;
    private List<TagListDTO> tagList;

    public ListDataDTO getListData() {
        return listData;
    }

    public List<GradeListDTO> getGradeList() {
        return gradeList;
    }

    public List<TagListDTO> getTagList() {
        return tagList;
    }

    public void setListData(ListDataDTO listData) {
        this.listData = listData;
    }

    public void setGradeList(List<GradeListDTO> gradeList) {
        this.gradeList = gradeList;
    }

    public void setTagList(List<TagListDTO> tagList) {
        this.tagList = tagList;
    }

    public static class ListDataDTO {

        /**
         * Condition is a plain String in this class, unlike ExperiencesBean, where it is a
         * ConditionBean object.
         */
        private String condition;
        /**
         * The int paging fields read 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int mysqlStartRow;
        private int page;
        private int pageCount;
        private int pageSize;
        /**
         * total, pageSize and pageCount are stored independently, and nothing keeps pageCount
         * equal to total divided by pageSize rounded up; for example, total 21 with pageSize 10 is
         * not turned into a pageCount of 3 here.
         */
        private int total;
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
         * One listed course. Its ids, level, type and pay type are ints that default to 0, while
         * taskNum is a String even though resourceNum beside it is an int.
         */
        public static class ListDTO {

            private int courseLevel;
            private int courseType;
            private String coverUrl;
            private int id;
            private int payType;
            private int resourceNum;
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
     * A code, name and remark record with no link to the listed items; any lookup by code happens
     * outside this class.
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
     * Tag entry whose getCode and setCode accessors are backed by the field named courseType;
     * there is no getCourseType or setCourseType.
     */
    public static class TagListDTO {

        /**
         * Read and written only through getCode and setCode, so binding by field sees the name
         * courseType while binding by accessor sees code.
         */
        private String courseType;
        private String name;

        public String getCode() {
            return courseType;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.courseType = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
