/*
 * Shows grade names as a row of chips, one of which is highlighted. The highlighted chip is picked
 * by comparing each row's adapter position with an index set from outside.
 */
package com.gl.srpb.ui.course.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ProductListBean;

import androidx.annotation.Nullable;

import java.util.List;

public class ProductGradeAdapter extends BaseQuickAdapter<ProductListBean.GradeListDTO, BaseViewHolder> {
    /**
     * Selected row index, 0 by default. An out-of-range value leaves every chip unhighlighted.
     */
    private int currentPosition = 0;
    public ProductGradeAdapter(@Nullable List<ProductListBean.GradeListDTO> data) {
        super(R.layout.item_product_grade, data);
    }

    /**
     * A full refresh is used so the previously highlighted chip is redrawn plain. Refreshing only
     * the new position would leave two chips highlighted.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ProductListBean.GradeListDTO dataBean) {
        baseViewHolder.setText(R.id.tvType, dataBean.getName());
        // Both branches set a background and a text colour because holders are recycled. A reused
        // selected holder would otherwise keep the red text on a plain row.
        if (baseViewHolder.getBindingAdapterPosition() == currentPosition) {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_grade);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#C14038"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_grade_nomal);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#9EA7B7"));
        }

    }
}
