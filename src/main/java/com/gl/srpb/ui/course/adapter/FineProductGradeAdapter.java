/*
 * Shows grade names as chips. The row whose binding position equals currentPosition (0 at start)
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

public class FineProductGradeAdapter extends BaseQuickAdapter<FineProductListBean.GradeListDTO, BaseViewHolder> {

    public FineProductGradeAdapter(@Nullable List<FineProductListBean.GradeListDTO> data) {
        super(R.layout.item_product_grade, data);
    }

    private int currentPosition = 0;

    /**
     * Rebinds every row through notifyDataSetChanged, so the previously selected row is redrawn as
     * normal. A value outside the list range leaves no row selected.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, FineProductListBean.GradeListDTO item) {
        helper.setText(R.id.tvType, item.getName());
        // Both branches set the background and the color because holders are recycled and keep the
        // previous row's styling.
        if (helper.getBindingAdapterPosition() == currentPosition) {
            helper.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_grade);
            helper.setTextColor(R.id.tvType, Color.parseColor("#C14038"));
        } else {
            helper.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_grade_nomal);
            helper.setTextColor(R.id.tvType, Color.parseColor("#9EA7B7"));
        }
    }
}
