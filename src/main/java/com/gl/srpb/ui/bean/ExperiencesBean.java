/*
 * Holds a nested record whose totals and values are all text, plus one page of course items.
 * ExperiencesBean owns a MyCourseListDataBean, which in turn owns a ConditionBean and a list of
 * ExperiencesliItemBean. Every field is a String or a reference and starts null. The accessors
 * only store and return references, so nothing is parsed, validated or copied. Callers must walk
 * the chain with null checks, because any level may be unset.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class ExperiencesBean {

    private String allPowerValue;

    private String checkValue;

    /**
     * Count-like values such as this one are kept as text, so callers parse them and must handle
     * null or non-numeric content themselves.
     */
    private String courseNum;

    private String jobNum;

    /**
     * This is null until set, and getMyCourseListData().getList() throws a NullPointerException
     * when this level is missing.
     */
    private MyCourseListDataBean myCourseListData;

    private String otherPowerValue;

    private String shareNum;

    public String getAllPowerValue() {
        return allPowerValue;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getJobNum() {
        return jobNum;
    }

    public MyCourseListDataBean getMyCourseListData() {
        return myCourseListData;
    }

    public String getOtherPowerValue() {
        return otherPowerValue;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setAllPowerValue(String allPowerValue) {
        this.allPowerValue = allPowerValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public void setMyCourseListData(MyCourseListDataBean myCourseListData) {
        this.myCourseListData = myCourseListData;
    }

    public void setOtherPowerValue(String otherPowerValue) {
        this.otherPowerValue = otherPowerValue;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    /**
     * Paging block in which page, pageSize, pageCount, total and mysqlStartRow are all Strings,
     * unlike the int paging fields in FineProductListBean.
     */
    public static class MyCourseListDataBean {

        private ConditionBean condition;

        /**
         * Each element is an ExperiencesliItemBean; the list may be null, empty or any length, and
         * nothing here ties its size to pageSize or total.
         */
        private List<ExperiencesliItemBean> list;

        private String mysqlStartRow;

        private String page;

        private String pageCount;

        private String pageSize;

        private String total;

        public ConditionBean getCondition() {
            return condition;
        }

        public List<ExperiencesliItemBean> getList() {
            return list;
        }

        public String getMysqlStartRow() {
            return mysqlStartRow;
        }

        public String getPage() {
            return page;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getTotal() {
            return total;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        /**
         * Stores the caller's list object itself, so later changes to that list show through
         * getList, and the reverse.
         */
        public void setList(List<ExperiencesliItemBean> list) {
            this.list = list;
        }

        public void setMysqlStartRow(String mysqlStartRow) {
            this.mysqlStartRow = mysqlStartRow;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * The paging block's condition is this object carrying only a member id, whereas
         * FineProductListBean keeps its condition as a plain String.
         */
        public static class ConditionBean {

            private String memberId;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }
        }
    }
}
