/*
 * Shows a summary of one order in a single padded TextView. It first shows the orderSn taken from
 * the intent. It then loads the whole order list through RetrofitClient on an io thread and, on
 * the main thread, replaces the text with the details of the order whose number matches. The
 * subscription is added to disposables in onStart and cleared in onDestroy. A failure appends the
 * error message under the existing text.
 */
package com.gl.srpb.ui.pay;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gl.srpb.ui.bean.OrderListBeanRes;
import com.gl.srpb.ui.bean.OrderProductListBean;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:订单详情页 (orders without an H5 detail link; extras orderId, orderSn, dataSource). The order is
 * read from the user's order list by its number.
 */
public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Holds the list request's subscription so onDestroy can stop its callbacks.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        // If the extra is missing, string concatenation shows "订单编号：null", and no order will match
        // at the equality check below.
        String orderSn = getIntent().getStringExtra("orderSn");
        text.setText("订单编号：" + orderSn);
        setContentView(text);
        RetrofitClient.getInstance().getApiService().listOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderListBeanRes>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(OrderListBeanRes res) {
                        // A null response or null data leaves the text showing only the order
                        // number.
                        if (res == null || res.getData() == null) return;
                        for (OrderListBeanRes.DataBean order : res.getData()) {
                            // Each match calls show, which overwrites the text, so the last
                            // matching order is the one displayed.
                            if (order.getOrderSn().equals(orderSn)) show(order);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        text.append("\n" + e.message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void show(OrderListBeanRes.DataBean order) {
        StringBuilder sb = new StringBuilder("订单编号：" + order.getOrderSn());
        // Only state "2" is shown as 购买成功; any other value, including null, is shown as 待支付.
        sb.append("\n状态：").append("2".equals(order.getOrderState()) ? "购买成功" : "待支付");
        if (order.getCourseList() != null) {
            for (OrderProductListBean item : order.getCourseList()) sb.append("\n商品：").append(item.getProductName());
        }
        sb.append("\n实付款：¥").append(order.getShouldPayAmount()).append("\n下单时间：").append(order.getOrderTime());
        text.setText(sb);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the request, so a response arriving after destruction does not touch
        // the text view.
        disposables.clear();
        super.onDestroy();
    }
}
