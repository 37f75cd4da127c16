/*
 * Renders each order as a card in a RecyclerView and turns button and row taps into
 * OnItemClickListener calls. onBindViewHolder first cancels any countdown left on the recycled
 * holder. It then picks one of three layouts: old-data orders (dataSource "0") go to
 * handleOldOrde, normal orders to handleNormalOrder, and group orders to handleGroupOrde. After
 * that it fills the amount line and the goods list and wires the click listeners. Pending-payment
 * normal orders start a CountDownTimer, stored in a SparseArray keyed by the hash of the holder's
 * countdown TextView, so a later bind or cancelAllTimers can stop it. Data changes go through
 * setData, cancelOrder or paySuccessState, each followed by a full notifyDataSetChanged.
 */
package com.gl.srpb.ui.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.OrderListBeanRes;
import com.gl.srpb.ui.bean.OrderProductListBean;
import com.gl.srpb.widget.MListView;

import app.util.LogUtils;
import app.util.SpanUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderListBeanRes.DataBean> listData = new ArrayList<OrderListBeanRes.DataBean>();
    /**
     * One timer per holder view: the key is tv_down_time.hashCode(), so binding a new order to the
     * same holder overwrites the previous entry.
     */
    private SparseArray<CountDownTimer> countDownTimerSparseArray;

    private OnItemClickListener onItemClickListener;

    /**
     * Compared against orderState in handleNormalOrder.
     */
    private static final String NORMAL_NOTPAY = "1";
    private static final String NORMAL_ISPAY = "2";

    /**
     * Compared against getGroupPurchaseStatus() in handleGroupOrde, not against orderState.
     */
    private static final String GROUP_NOTSTART = "0";
    private static final String GROUP_LOADING = "1";
    private static final String GROUP_SUCCESS = "2";
    private static final String GROUP_ERROR = "3";
    /**
     * Checked in onBindViewHolder against orderType, and ORDER_NORMAL also against orderState.
     */
    private static final String ORDER_NORMAL="1";
    private static final String ORDER_GROUP="2";

    public OrderListAdapter(Context context) {
        this.context = context;
        countDownTimerSparseArray = new SparseArray<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_order_listorder, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // The holder may be a recycled view still ticking for another order; cancelling first
        // stops that timer from overwriting this order's countdown text or firing its auto-cancel
        // callback.
        CountDownTimer oldTimer = countDownTimerSparseArray.get(contentViewHolder.tv_down_time.hashCode());
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        OrderListBeanRes.DataBean dataBean = listData.get(position);
        final String datesource = dataBean.getDataSource();
        // An empty dataSource returns before any view or listener is set, so the holder shows what
        // an earlier bind left in it.
        if (TextUtils.isEmpty(datesource)) {
            return;
        }
        final boolean isOldOrder = "0".equals(datesource);
        contentViewHolder.tv_orderid.setText("订单：" + dataBean.getOrderSn());
        String orderType = dataBean.getOrderType();
        // A missing orderType or orderState counts as "1", which routes the order to
        // handleNormalOrder as unpaid.
        if(orderType==null||"".equals(orderType)){
            orderType="1";
        }
        String orderState = dataBean.getOrderState();
        if(orderState==null||"".equals(orderState)){
            orderState="1";
        }
        LogUtils.log("order_data",orderType+"/"+orderState+"/"+dataBean.getGroupPurchaseStatus());

        if(isOldOrder){//以前的订单
            handleOldOrde(contentViewHolder, position, dataBean, isOldOrder);
        }else {
            // Either field equal to "1" selects normal handling. For example, type "2" with state
            // "1" is treated as a normal unpaid order, type "2" with state "2" goes to group
            // handling, and type "3" with state "2" runs neither handler.
            if (ORDER_NORMAL.equals(orderType)||ORDER_NORMAL.equals(orderState))
                handleNormalOrder(contentViewHolder, position, dataBean, orderState);
            else if (ORDER_GROUP.equals(orderType))
                handleGroupOrde(contentViewHolder, position, dataBean);
        }

        // Builds "共N项，实付款:" followed by "¥" and the amount as one span via SpanUtils.makeBoldSpan.
        SpannableStringBuilder  spansb=SpanUtils.makeBoldSpan("共"+dataBean.getTotalItem()+"项，实付款:","¥"+dataBean.getShouldPayAmount());
        contentViewHolder.tv_amount_money.setText(spansb);
        final List listGoods = dataBean.getCourseList();
        if (listGoods != null && listGoods.size() > 0) {
            contentViewHolder.listview_goods.setVisibility(View.VISIBLE);
            // A fresh GoodsAdapter is made on every bind. Tapping a goods row reports the order's
            // position, while the goods-detail callback forwards the item's sell-page link only
            // for non-old orders.
            GoodsAdapter goodsAdapter = new GoodsAdapter(false,context, listGoods);
            goodsAdapter.setOnItemClickListener(new GoodsAdapter.onItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, isOldOrder);
                    }
                }

                @Override
                public void onItemGotoGood(int pos) {
                    // Assumes every element of getCourseList() is an OrderProductListBean; any
                    // other element type throws ClassCastException here.
                    String sellpage = ((OrderProductListBean) listGoods.get(pos)).getSellPageLink();
                    if (onItemClickListener != null && !isOldOrder) {
                        onItemClickListener.onItemGotoGoodsDetail(sellpage);
                    }
                }
            });
            contentViewHolder.listview_goods.setAdapter(goodsAdapter);
        } else {
            contentViewHolder.listview_goods.setVisibility(View.GONE);
        }

        // These lambdas capture the bind-time position. That stays correct only because every list
        // change calls notifyDataSetChanged, which rebinds all rows.
        contentViewHolder.itemView.setOnClickListener(v -> {
            onItemClicked(position, isOldOrder, v);
        });
        // Set after handleOldOrde, so it replaces the pay listener that method installed; both end
        // in onItemGotoPay with the same arguments.
        contentViewHolder.tv_pay_order.setOnClickListener(v -> {
            onPayButtonClicked(position, isOldOrder, v);
        });
        // Old orders skip the cancel and group-detail listeners because handleOldOrde hides those
        // two buttons in every state.
        if (!isOldOrder) {
            contentViewHolder.tv_cancel_order.setOnClickListener(v -> {
                onCancelOrderClicked(position, v);
            });
            //点击拼团详情
            String categary =  dataBean.getGroupPurchaseDetailPageLink();
            contentViewHolder.tv_assemble_order.setOnClickListener(v -> {
                onAssembleDetailClicked(categary,v);
            });
        }
    }

    private void onPayButtonClicked(int position, boolean isOldOrder, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemGotoPay(position, isOldOrder);
        }
    }

    private void onGotoPayClicked(int position, boolean isOldOrder, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemGotoPay(position, isOldOrder);
        }
    }

    private void onAssembleDetailClicked( String link,View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemAssembleDetail(link);
        }
    }

    private void onCancelOrderClicked(int position, View v) {
        if (onItemClickListener != null) {
            // Always reports a manual cancel (false); the countdown's onFinish reports true.
            onItemClickListener.onItemCancelOrder(position, false);
        }
    }

    private void onItemClicked(int position, boolean isOldOrder, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, isOldOrder);
        }
    }

    /**
     * By default the button row is hidden and the bottom spacer shown. Only state "0" shows the
     * row, with just the pay button.
     */
    private void handleOldOrde(ContentViewHolder contentViewHolder, int position, OrderListBeanRes.DataBean dataBean, boolean isOldOrder) {
        // Resets every row part to the hidden defaults first, because a recycled holder may still
        // carry another layout's visibility.
        contentViewHolder.view_bottom_space.setVisibility(View.VISIBLE);
        contentViewHolder.view_line2.setVisibility(View.GONE);
        contentViewHolder.rl_btn_pay.setVisibility(View.GONE);
        String orderState = dataBean.getOrderState();//0：待支付；1：已支付，系统处理中；2：交易成功；11：关闭
        // An empty state falls back to "1", the "processing" label.
        if(orderState==null||"".equals(orderState)){
            orderState="1";
        }
        switch (orderState){
            case "0":
                contentViewHolder.view_bottom_space.setVisibility(View.GONE);
                contentViewHolder.view_line2.setVisibility(View.VISIBLE);
                contentViewHolder.rl_btn_pay.setVisibility(View.VISIBLE);
                // The countdown is hidden since old orders never start a timer.
                contentViewHolder.tv_down_time.setVisibility(View.GONE);
                contentViewHolder.tv_cancel_order.setVisibility(View.GONE);
                contentViewHolder.tv_pay_order.setVisibility(View.VISIBLE);
                contentViewHolder.tv_assemble_order.setVisibility(View.GONE);
                // Overwritten by the generic pay listener set later in onBindViewHolder.
                contentViewHolder.tv_pay_order.setOnClickListener(v->onGotoPayClicked(position,isOldOrder,v));
                contentViewHolder.tv_order_state.setText("待支付");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
            case "1":
                contentViewHolder.tv_order_state.setText("已付款，系统处理中");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
            case "2":
                contentViewHolder.tv_order_state.setText("购买成功");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#34A853"));
                break;
            case "11":
                contentViewHolder.tv_order_state.setText("订单关闭（超时未支付）");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
            case "13":
                contentViewHolder.tv_order_state.setText("开团成功，点击邀请好友参团吧");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
            // Any state not listed, e.g. "5", is shown as cancelled.
            default:
                contentViewHolder.tv_order_state.setText("已取消");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
        }

    }

    /**
     * 处理拼团
     */
    private void handleGroupOrde(ContentViewHolder contentViewHolder, int position, OrderListBeanRes.DataBean dataBean) {
        // An empty group status becomes "1" (GROUP_LOADING), shown as "拼团中".
        String orderState = dataBean.getGroupPurchaseStatus();
        if(orderState==null||"".equals(orderState)){
            orderState="1";
        }
        String grouplick =  dataBean.getGroupPurchaseDetailPageLink();
        // The button row appears only when a group-detail link exists. Within it only the
        // group-detail button is visible, because the countdown, cancel and pay buttons are hidden
        // just below.
        if((grouplick==null||"".equals(grouplick))){
            contentViewHolder.rl_btn_pay.setVisibility(View.GONE);
            contentViewHolder.view_line2.setVisibility(View.GONE);
            contentViewHolder.view_bottom_space.setVisibility(View.VISIBLE);

        }else {
            contentViewHolder.view_bottom_space.setVisibility(View.GONE);
            contentViewHolder.view_line2.setVisibility(View.VISIBLE);
            contentViewHolder.rl_btn_pay.setVisibility(View.VISIBLE);
        }
        contentViewHolder.tv_down_time.setVisibility(View.GONE);
        contentViewHolder.tv_cancel_order.setVisibility(View.GONE);
        contentViewHolder.tv_pay_order.setVisibility(View.GONE);
        contentViewHolder.tv_assemble_order.setVisibility(View.VISIBLE);

        switch(orderState){
            case GROUP_NOTSTART:
                contentViewHolder.tv_order_state.setText("待支付");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
            case GROUP_SUCCESS:
                contentViewHolder.tv_order_state.setText("购买成功");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#34A853"));
                break;
            case GROUP_ERROR:
                contentViewHolder.tv_order_state.setText("拼团失败");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#34A853"));
                break;
            // Unknown statuses share the in-progress label with GROUP_LOADING.
            case GROUP_LOADING:
            default:
                contentViewHolder.tv_order_state.setText("拼团中");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                break;
        }

    }

    /**
     * orderState is already defaulted by the caller; only "1" counts as unpaid, and every other
     * value is shown as purchased.
     */
    private void handleNormalOrder(ContentViewHolder contentViewHolder, int position, OrderListBeanRes.DataBean dataBean, String orderState) {
        switch (orderState){
            case NORMAL_NOTPAY:
                contentViewHolder.tv_order_state.setText("待支付");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#EA8600"));
                contentViewHolder.view_bottom_space.setVisibility(View.GONE);
                contentViewHolder.view_line2.setVisibility(View.VISIBLE);
                contentViewHolder.rl_btn_pay.setVisibility(View.VISIBLE);

                contentViewHolder.tv_down_time.setVisibility(View.VISIBLE);
                contentViewHolder.tv_cancel_order.setVisibility(View.VISIBLE);
                contentViewHolder.tv_pay_order.setVisibility(View.VISIBLE);
                contentViewHolder.tv_assemble_order.setVisibility(View.GONE);

                if ("0".equals(dataBean.getDataSource())) {
                    contentViewHolder.tv_cancel_order.setVisibility(View.GONE);
                }
                // Remaining time is TTL×1000 minus the time since the order was placed, both in
                // milliseconds. Example: TTL "900" with the order placed 100 s ago gives 900000 −
                // 100000 = 800000 ms. Long.parseLong throws NumberFormatException when paymentTTL
                // is null or not numeric.
                long orderTime = TimeUtils.parseDateTime(dataBean.getOrderTime());
                long downTIme =  Long.parseLong(dataBean.getPaymentTTL())*1000;
                downTIme=downTIme-(System.currentTimeMillis()-orderTime);
                // A value above the TTL (order time later than now) is capped at the TTL. A value
                // under 3 s, including a negative one, becomes 3000 + position×100 ms; for
                // example, position 2 gives 3200 ms, so expired rows finish 100 ms apart.
                if(downTIme>Long.parseLong(dataBean.getPaymentTTL())*1000)
                    downTIme=Long.parseLong(dataBean.getPaymentTTL())*1000;
                else if(downTIme<3000)
                    downTIme = 3000+position*100;
                CountDownTimer countDownTimer = countDownTimerSparseArray.get(contentViewHolder.tv_down_time.hashCode());
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }

                // Ticks once a second. On finish it shows zero and asks the listener to
                // auto-cancel this position (true). The captured holder and position are those of
                // this bind.
                CountDownTimer downTimer = new CountDownTimer(downTIme,1000) {
                    @Override
                    public void onTick(long l) {
                        setDownTimeTv(contentViewHolder.tv_down_time, l);
                    }

                    @Override
                    public void onFinish() {
                        setDownTimeTv(contentViewHolder.tv_down_time, 0);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCancelOrder(position, true);
                        }
                    }
                }.start();
                // Replaces the map entry for this holder view, so the next bind or cancelAllTimers
                // finds this timer.
                countDownTimerSparseArray.put(contentViewHolder.tv_down_time.hashCode(),downTimer);
                break;
            case NORMAL_ISPAY:
            default:
                contentViewHolder.tv_order_state.setText("购买成功");
                contentViewHolder.tv_order_state.setTextColor(Color.parseColor("#34A853"));
                contentViewHolder.view_bottom_space.setVisibility(View.VISIBLE);
                contentViewHolder.view_line2.setVisibility(View.GONE);
                contentViewHolder.rl_btn_pay.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDownTimeTv(TextView tv_down_time, long l) {
        // Converts milliseconds to whole seconds for TimeUtils.formatDuration and appends the
        // "自动取消" suffix.
        tv_down_time.setText(TimeUtils.formatDuration(l / 1000)+"自动取消");
    }

    @Override
    public int getItemCount() {
        if (listData != null && listData.size() > 0) {
            return listData.size();
        }
        return 0;
    }

    public void cancelAllTimers() {
        if(countDownTimerSparseArray==null) {
            return;
        }
        // Walks the map by index using keyAt. Timers are cancelled but stay in the map, and
        // cancelling an already-cancelled timer is harmless.
        int dur = countDownTimerSparseArray.size();
        for(int i=0;i<dur;i++){
            CountDownTimer downTimer  = countDownTimerSparseArray.get(countDownTimerSparseArray.keyAt(i));
            if(downTimer!=null){
                downTimer.cancel();
            }
        }
    }
    public void cancelOrder(int position) {
        // An out-of-range position is ignored. Otherwise the full refresh rebinds every row, so
        // the positions captured by listeners and timers shift down by one.
        if (position < 0 || position >= listData.size()) {
            return;
        }
        listData.remove(position);
        notifyDataSetChanged();
    }

    public void setData(List<OrderListBeanRes.DataBean> data) {
        // A null or empty list is ignored and the old items stay, so setData cannot clear the
        // list. Otherwise the contents are replaced and fully redrawn.
        if (data != null && data.size() > 0) {
            if (listData != null) {
                listData.clear();
            }
            listData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up every row view once per holder so that binds only set values.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_orderid, tv_order_state;
        public MListView listview_goods;
        public View view_line2, view_bottom_space;
        public RelativeLayout rl_btn_pay;
        public TextView tv_amount_money;

        public TextView tv_down_time, tv_cancel_order, tv_pay_order, tv_assemble_order;

        public ContentViewHolder(@NonNull View view) {
            super(view);
            tv_orderid = view.findViewById(R.id.tv_orderid);
            tv_order_state = view.findViewById(R.id.tv_order_state);
            listview_goods = view.findViewById(R.id.listview_goods);
            view_line2 = view.findViewById(R.id.view_line2);
            view_bottom_space = view.findViewById(R.id.view_bottom_space);
            rl_btn_pay = view.findViewById(R.id.rl_btn_pay);
            tv_amount_money = view.findViewById(R.id.tv_amount_money);

            tv_down_time = view.findViewById(R.id.tv_down_time);
            tv_cancel_order = view.findViewById(R.id.tv_cancel_order);
            tv_pay_order = view.findViewById(R.id.tv_pay_order);
            tv_assemble_order = view.findViewById(R.id.tv_assemble_order);
        }
    }

    /**
     * 更改待支付状态到支付成功
     */
    public void paySuccessState(int orderPosition) {
        // Marks the order as paid ("2"). For a normal order the rebind cancels its timer first and
        // then handleNormalOrder shows "购买成功" with the button row hidden.
        if (orderPosition >= 0 && orderPosition < listData.size()) {
            listData.get(orderPosition).setOrderState(NORMAL_ISPAY);
            notifyDataSetChanged();
        }
    }

    /**
     * onItemCancelOrder's flag is true only from an expired countdown. onItemGotoGoodsDetail
     * receives the sell-page link, and onItemAssembleDetail receives the group-detail link.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, boolean isOldData);

        void onItemGotoGoodsDetail(String goodsId);

        void onItemGotoPay(int pos, boolean isOldData);

        void onItemCancelOrder(int pos, boolean isAutoCancel);

        void onItemAssembleDetail( String goodsId);
    }

}
