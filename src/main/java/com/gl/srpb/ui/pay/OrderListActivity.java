/*
 * Lists the user's orders in a RecyclerView through OrderListAdapter, filled when
 * OrderListPresenter calls initOrderListData. The list is reloaded from the server in onResume, in
 * onNewIntent, on an ORDER_PAY_SUCCESS event, and after a FLAG_MODIFY_FINISH_PAY result. Cancelled
 * orders are removed locally through cancelOrder, which keeps listData and the adapter on the same
 * indices. Item taps open JSWebViewActivity with the order's H5 links, or OrderDetailsActivity
 * when no detail link exists. EventBus registration in bindViews is paired with unregistration in
 * onDestroy.
 */
package com.gl.srpb.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.bean.OrderListBeanRes;
import com.gl.srpb.ui.pay.constant.PayOrderEventBusBean;
import com.gl.srpb.ui.recymanager.OrderListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:订单列表页面
 */
public class OrderListActivity extends BaseActivityMvp<OrderListPresenter> implements OrderListView {
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.constraint_nodate)
    public ConstraintLayout constraintNodate;

    /**
     * Created in initViews; onDestroy calls cancelAllTimers on it.
     */
    public OrderListAdapter orderListAdapter;

    // 标记订单付款返回后标识
    public final static int FLAG_MODIFY_FINISH_PAY = 59;

    // 正在取消订单
    private boolean isCancelling = false;

    // 订单列表数据
    private List<OrderListBeanRes.DataBean> listData = new ArrayList<>();

    // 翻页参数--总页数
    private int pagerAll = 1;
    // 当前页数
    private int page = 1;

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
    }

    @Override
    public void bindViews() {

        // Registration here is undone in onDestroy, and onDataSynEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManagerOrderList = new LinearLayoutManager(context);
        // 垂直方向
        layoutManagerOrderList.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerOrderList);
        recyclerView.addItemDecoration(new OrderListItemDecoration(context, 20, 16));

        // Pull-to-refresh, load-more, auto load-more and overscroll drag are all turned off,
        // leaving the list static between server reloads.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void initViews() {

        mainTopTitle.setText("我的订单");

        orderListAdapter = new OrderListAdapter(context);

        recyclerView.setAdapter(orderListAdapter);

        // Positions passed by the adapter index listData, the same list handed to the adapter
        // through setData.
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, boolean isReload) {
                handleOrderItemClick(position);
            }

            // 去支付
            @Override
            public void onItemGotoPay(int position, boolean isAllStatus) {
                handleGotoPayOrder(position, isAllStatus);
            }

            // 取消订单
            @Override
            public void onItemCancelOrder(int position, boolean isAllStatus) {
                handleCancelOrder(position, isAllStatus);
            }

            @Override
            public void onItemGotoGoodsDetail(String productId) {

                startActivity(new Intent(context, JSWebViewActivity.class)
                        .putExtra("url", productId));
            }

            @Override
            public void onItemAssembleDetail(String h5Link) {

                startActivity(new Intent(context, JSWebViewActivity.class)
                        .putExtra("url", h5Link));
            }
        });

        // 刷新
        refreshLayout.setOnLoadMoreListener(refreshLayout -> handleRefresh(refreshLayout));
    }

    /**
     * 去支付
     *
     * @param position
     * @param isAllStatus
     */
    private void handleGotoPayOrder(int position, boolean isAllStatus) {

        // Opens the checkout-counter H5 link of the order at that position.
        startActivity(new Intent(context, JSWebViewActivity.class)
                .putExtra("url", listData.get(position).getH5CheckoutCounterLink()));
    }

    /**
     * 跳转到订单详情
     *
     * @param position
     */
    private void handleOrderItemClick(int position) {
        // A null or empty detail link sends the user to the native OrderDetailsActivity with
        // orderId, orderSn and dataSource. Otherwise the link opens in the web view.
        String h5OrderDetailLink = listData.get(position).getH5OrderDetailLink();
        if (h5OrderDetailLink == null || "".equals(h5OrderDetailLink)) {
            mPresenter.handleItemClick();
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("orderId", listData.get(position).getOrderId());
            intent.putExtra("orderSn", listData.get(position).getOrderSn());
            intent.putExtra("dataSource", listData.get(position).getDataSource());
            startActivity(intent);
        } else {
            startActivity(new Intent(context, JSWebViewActivity.class).putExtra("url", h5OrderDetailLink));
        }
    }

    /**
     * 取消订单
     */
    private void handleCancelOrder(int position, boolean isAllStatus) {

        // 当前订单已取消或者已经没有条目就不继续向下执行了
        if (position >= listData.size()) {
            return;
        }

        String orderSn = listData.get(position).getOrderSn();
        // When true, the order is removed from the local list at once, with no presenter call and
        // no toast. When false, the cancel goes through the presenter, guarded by isCancelling.
        if (isAllStatus) {
            cancelOrder(orderSn, true);
        } else {
            if (!isCancelling) {
                isCancelling = true;
                mPresenter.handleCancelOrder(listData.get(position).getOrderSn());
            }
        }
    }

    // 下拉刷新回调，不做处理
    private void handleRefresh(RefreshLayout refreshLayout1) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void returnDisposable(Disposable disposable) {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void returnMsg(String msg, String success) {
    }

    /**
     * 初始化订单列表数据
     *
     * @param dataBeanList
     */
    @Override
    public void initOrderListData(List<OrderListBeanRes.DataBean> dataBeanList) {

        // A null or empty result leaves listData unchanged, so the rows from the last non-empty
        // load stay shown.
        if (dataBeanList != null && dataBeanList.size() > 0) {

            if (listData != null) {
                listData.clear();
            }

            listData.addAll(dataBeanList);
        }

        // The empty view is updated before the adapter gets the data, using the same listData.
        handleShowEmptyLayout();

        orderListAdapter.setData(listData);
        // 加载完成
        if (pagerAll == page) {
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void handleShowEmptyLayout() {

        // Shows constraintNodate only when listData is empty.
        if (listData != null && listData.size() > 0) {
            constraintNodate.setVisibility(View.GONE);
        } else {
            constraintNodate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从本地列表中移除订单号匹配的订单
     */
    @Override
    public void cancelOrder(String orderId, boolean isAllStatus) {

        // The false path answers a cancel started by handleCancelOrder, so it releases
        // isCancelling and confirms with a toast.
        if (!isAllStatus) {
            isCancelling = false;
            showToast("已取消");
        }

        // Orders are matched by order number despite the parameter's name. The adapter is told the
        // same index, so its rows stay aligned with listData.
        for (int i = 0; i < listData.size(); i++) {
            if (orderId.equals(listData.get(i).getOrderSn())) {
                listData.remove(i);
                orderListAdapter.cancelOrder(i);
                handleShowEmptyLayout();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads when the activity is brought back with a new intent.
        mPresenter.getOrderListFromService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first time it is
        // shown.
        mPresenter.getOrderListFromService();
    }

    /**
     * MAIN mode delivers the event on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PayOrderEventBusBean<String> event) {
        LogUtils.e("cancelOrder", event.getType() + "/");
        if ("ORDER_CANCEL_SUCCESS".equals(event.getType())) {
            // Passing true removes the order without a toast and without touching isCancelling.
            cancelOrder(event.getData(), true);
        } else if ("ORDER_PAY_SUCCESS".equals(event.getType())) {
            mPresenter.getOrderListFromService();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only if there were orders; with an empty list nothing is fetched here.
        if (requestCode == FLAG_MODIFY_FINISH_PAY && resultCode == RESULT_OK) {
            if (listData.size() > 0) {
                // 刷新列表
                mPresenter.getOrderListFromService();
            }
        }
    }

    @OnClick({R.id.main_top_left, R.id.tv_goto_shopping})
    public void onViewClicked(View view) {
        // Both the back button and tv_goto_shopping just close the screen.
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.tv_goto_shopping:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the adapter's timers so none keep running after the activity is gone.
        orderListAdapter.cancelAllTimers();
    }
}
