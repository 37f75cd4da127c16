/*
 * One order item as plain String fields (ids, type, name, sale attribute, amounts, tags and a sell
 * page link), read and written through accessors with no checks.
 */
package com.gl.srpb.ui.bean;

public class OrderProductListBean {

    /**
     * Every field is a String and starts as null, so the amounts must be parsed before any
     * arithmetic.
     */
    private String orderItemId;
    private String productId;
    private String productType;
    private String courseName;
    private String saleAttr;
    private String amount;
    private String discountAmount;
    /**
     * tags is a single String rather than a list; any splitting is left to the caller.
     */
    private String tags;
    private String sellPageLink;

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * The getter and setter use the name productName but read and write the courseName field, so
     * code that works by field name sees courseName while code that uses the accessors sees
     * productName.
     */
    public String getProductName() {
        return courseName;
    }

    public String getSaleAttr() {
        return saleAttr;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getTags() {
        return tags;
    }

    public String getSellPageLink() {
        return sellPageLink;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductName(String courseName) {
        this.courseName = courseName;
    }

    public void setSaleAttr(String saleAttr) {
        this.saleAttr = saleAttr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setSellPageLink(String sellPageLink) {
        this.sellPageLink = sellPageLink;
    }
}
