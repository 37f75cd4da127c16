/*
 * Adapts a list of OrderProductListBean for a ListView, one row per product. Each row shows the
 * name with tag backgrounds drawn by SpanUtils, the sale attribute when it is present, and a price
 * only in one narrow case. Taps on the name and taps on the rest of the row go to the two methods
 * of onItemClickListener, each with the row position. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.gl.srpb.ui.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.OrderProductListBean;

import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    // 是否展现价格信息
    private boolean isShowPrice = false;
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * treats null as empty.
     */
    private List<OrderProductListBean> listGoods = new ArrayList<>();

    public GoodsAdapter(boolean isShowPrice, Context context, List<OrderProductListBean> listGoods) {
        this.isShowPrice = isShowPrice;
        this.context = context;
        this.listGoods = listGoods;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so getView is never asked for a row.
        if (listGoods != null && listGoods.size() > 0) {
            return listGoods.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the bean; code that needs the product must index
        // listGoods itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the layout_ attributes on the item's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_pay_order_goods, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_price = convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_specification = convertView.findViewById(R.id.tv_goods_specification);
            // The holder is stored in the tag so a recycled row reuses its three TextViews without
            // calling findViewById again.
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderProductListBean orderProductListBean = listGoods.get(position);
        String discountAmount = orderProductListBean.getDiscountAmount();

        // A price appears only when isShowPrice is set, the list has exactly one product and the
        // discount parses above zero. For example, a single item with "12.50" shows "¥12.50",
        // while two items hide every price. A non-numeric discount makes parseFloat throw
        // NumberFormatException.
        if (isShowPrice && listGoods.size() == 1 && discountAmount != null &&
                Float.parseFloat(discountAmount) > 0) {

            viewHolder.tv_goods_price.setVisibility(View.VISIBLE);
            viewHolder.tv_goods_price.setText("¥" + discountAmount);
        } else {
            viewHolder.tv_goods_price.setVisibility(View.GONE);
        }

        SpanUtils.setRoundBackgroundText(context, viewHolder.tv_goods_name, orderProductListBean.getProductName(),
                orderProductListBean.getTags(), true);

        String saleAttr = orderProductListBean.getSaleAttr();

        // A null or empty sale attribute hides the specification line.
        if (saleAttr == null || "".equals(saleAttr)) {
            viewHolder.tv_goods_specification.setVisibility(View.GONE);
        } else {
            viewHolder.tv_goods_specification.setVisibility(View.VISIBLE);
            viewHolder.tv_goods_specification.setText(orderProductListBean.getSaleAttr());
        }


        // 点击商品名
        viewHolder.tv_goods_name.setOnClickListener(v -> handleGoodsNameClick(position, v));
        // Listeners are set again on every bind, so a recycled row reports its current position.
        // The name's own listener consumes taps on the name, so those taps do not reach this row
        // listener.
        convertView.setOnClickListener(v -> handleItemClick(position, v));


        return convertView;
    }

    private void handleItemClick(int position, View v) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * 点击商品
     *
     * @param position
     */
    private void handleGoodsNameClick(int position, View view) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemGotoGood(position);
        }
    }


    // ViewHolder类
    public final static class ViewHolder {
        public TextView tv_goods_name;
        public TextView tv_goods_specification;
        public TextView tv_goods_price;
    }

    /**
     * Stays null until setOnItemClickListener is called; until then both click handlers do
     * nothing.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(GoodsAdapter.onItemClickListener mOnItemClickListener) {

        this.onItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener {

        void onItemClick(int position);

        void onItemGotoGood(int position);

    }
}
