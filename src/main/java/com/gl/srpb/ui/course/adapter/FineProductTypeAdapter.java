/*
 * Shows tag names as chips. The row whose binding position equals currentPosition (0 at start)
 * gets the selected background and text color, and every other row gets the normal ones.
 */
package com.gl.srpb.ui.course.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.FineProductListBean;

import java.util.List;

public class FineProductTypeAdapter extends BaseQuickAdapter<FineProductListBean.TagListDTO, BaseViewHolder> {

    public FineProductTypeAdapter(@Nullable List<FineProductListBean.TagListDTO> data) {
        super(R.layout.item_fine_product_type, data);
    }

    private int currentPosition = 0;

    /**
     * Rebinds every row through notifyDataSetChanged, so the previously selected row returns to
     * the normal style. A value outside the list range leaves no row selected.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, FineProductListBean.TagListDTO item) {
        helper.setText(R.id.tvType, item.getName());
        // Both branches set the background and the color because recycled holders would otherwise
        // keep a previous row's selected styling.
        if (helper.getBindingAdapterPosition() == currentPosition) {
            helper.setBackgroundResource(R.id.tvType, R.drawable.bg_item_fine_product_type_select);
            helper.setTextColor(R.id.tvType, Color.parseColor("#FFC14038"));
        } else {
            helper.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_type_nomal);
            helper.setTextColor(R.id.tvType, Color.parseColor("#FF252533"));
        }
    }
}
