/*
 * Contract the order-list screen implements: receive loaded orders, remove a cancelled order, and
 * show an empty layout.
 */
package com.gl.srpb.ui.pay;

import com.gl.srpb.ui.bean.OrderListBeanRes;

import app.mvp.MvpView;

import java.util.List;

public interface OrderListView extends MvpView {
    void handleShowEmptyLayout();
    void cancelOrder(String pos,boolean isAutocancel);
    void initOrderListData(List<OrderListBeanRes.DataBean> dataList);
}
