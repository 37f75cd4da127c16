/*
 * Holds an order list response: a code, a message and a list of orders. Each order carries its
 * identifiers, state, amounts, times, links and its items as OrderProductListBean objects. Every
 * value, including amounts, counts and times, is a String kept exactly as set, so arithmetic,
 * comparison and date handling are left to callers. Fields start as null, and each setter only
 * replaces its own field. No method checks one field against another.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class OrderListBeanRes {

    /**
     * code and message are stored as given; nothing in this class decides which code means
     * success.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called; a null list and an empty list are both stored as given and
     * stay distinct.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order. All of its fields are Strings, including the amounts, the item count and the
     * times.
     */
    public static class DataBean {

        private String orderId;
        private String orderSn;
        private String dataSource;
        private String orderType;
        private String orderState;
        /**
         * shouldPayAmount, totalAmount and totalDiscountAmount are independent Strings, so nothing
         * ensures the payable amount equals the total minus the discount.
         */
        private String shouldPayAmount;
        private String totalAmount;
        private String totalDiscountAmount;
        /**
         * paymentTTL is kept as raw text with no unit or parsing applied here.
         */
        private String paymentTTL;
        /**
         * totalItem is a String and is not derived from courseList's size, so the two can differ.
         */
        private String totalItem;
        /**
         * orderTime and payTime stay as raw Strings; any date parsing and its format are the
         * caller's concern.
         */
        private String orderTime;
        private String payTime;
        private String groupPurchaseDetailPageLink;
        private String h5CheckoutCounterLink;
        private String h5OrderDetailLink;
        private String groupPurchaseStatus;
        /**
         * Named courseList but holds OrderProductListBean items; the getter returns the same list
         * reference the setter stored.
         */
        private List<OrderProductListBean> courseList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getShouldPayAmount() {
            return shouldPayAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalDiscountAmount() {
            return totalDiscountAmount;
        }

        public String getTotalItem() {
            return totalItem;
        }

        public String getPaymentTTL() {
            return paymentTTL;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getGroupPurchaseDetailPageLink() {
            return groupPurchaseDetailPageLink;
        }

        public String getH5CheckoutCounterLink() {
            return h5CheckoutCounterLink;
        }

        public String getH5OrderDetailLink() {
            return h5OrderDetailLink;
        }

        public String getGroupPurchaseStatus() {
            return groupPurchaseStatus;
        }

        public List<OrderProductListBean> getCourseList() {
            return courseList;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setShouldPayAmount(String shouldPayAmount) {
            this.shouldPayAmount = shouldPayAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalDiscountAmount(String totalDiscountAmount) {
            this.totalDiscountAmount = totalDiscountAmount;
        }

        public void setPaymentTTL(String paymentTTL) {
            this.paymentTTL = paymentTTL;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setGroupPurchaseDetailPageLink(String groupPurchaseDetailPageLink) {
            this.groupPurchaseDetailPageLink = groupPurchaseDetailPageLink;
        }

        public void setH5CheckoutCounterLink(String h5CheckoutCounterLink) {
            this.h5CheckoutCounterLink = h5CheckoutCounterLink;
        }

        public void setH5OrderDetailLink(String h5OrderDetailLink) {
            this.h5OrderDetailLink = h5OrderDetailLink;
        }

        public void setGroupPurchaseStatus(String groupPurchaseStatus) {
            this.groupPurchaseStatus = groupPurchaseStatus;
        }

        public void setCourseList(List<OrderProductListBean> courseList) {
            this.courseList = courseList;
        }

    }


}
