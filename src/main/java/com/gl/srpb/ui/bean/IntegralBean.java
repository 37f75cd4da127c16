/*
 * Holds one page of integral log entries: a String total value, String paging fields and a list of
 * ListBean items. Each item carries its own id, type, value, description, date and member id.
 * Everything is text, starts null and is stored by reference, so callers parse numbers and dates
 * and check for null themselves.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class IntegralBean {

    /**
     * This outer integralValue is independent of the items' integralValue fields; nothing here
     * sums the items into it, so the two may disagree.
     */
    private String integralValue;

    private List<ListBean> list;

    /**
     * Paging values are Strings, so page "2" with pageSize "20" has to be parsed before computing
     * a row offset such as (2 - 1) * 20 = 20.
     */
    private String page;

    private String pageCount;

    private String pageSize;

    private String total;

    public String getIntegralValue() {
        return integralValue;
    }

    public List<ListBean> getList() {
        return list;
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

    public void setIntegralValue(String integralValue) {
        this.integralValue = integralValue;
    }

    /**
     * Keeps the given list object itself, not a copy.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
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

    public static class ListBean {

        private String createDate;

        private String integralDescribe;

        private String integralLogId;

        /**
         * The entry type is unparsed text, and this class attaches no meaning to its values.
         */
        private String integralType;

        private String integralValue;

        /**
         * Each entry carries its own memberId, and nothing here checks that all entries in one
         * list share the same member.
         */
        private String memberId;

        public String getCreateDate() {
            return createDate;
        }

        public String getIntegralDescribe() {
            return integralDescribe;
        }

        public String getIntegralLogId() {
            return integralLogId;
        }

        public String getIntegralType() {
            return integralType;
        }

        public String getIntegralValue() {
            return integralValue;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setIntegralDescribe(String integralDescribe) {
            this.integralDescribe = integralDescribe;
        }

        public void setIntegralLogId(String integralLogId) {
            this.integralLogId = integralLogId;
        }

        public void setIntegralType(String integralType) {
            this.integralType = integralType;
        }

        public void setIntegralValue(String integralValue) {
            this.integralValue = integralValue;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
