/*
 * Lists product tag names as chips and highlights the one at the stored position with the selected
 * background and white text. All other chips get the normal background and dark text.
 */
package com.gl.srpb.ui.course.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ProductListBean;

import androidx.annotation.Nullable;

import java.util.List;

public class ProductTypeAdapter extends BaseQuickAdapter<ProductListBean.TagListDTO, BaseViewHolder> {
    /**
     * Position of the highlighted chip, initially the first one. It is not checked against the
     * list size.
     */
    private int currentPosition = 0;
    public ProductTypeAdapter(@Nullable List<ProductListBean.TagListDTO> data) {
        super(R.layout.item_product_type, data);
    }

    /**
     * Call this after a tap to move the highlight. notifyDataSetChanged rebinds every visible row
     * so exactly the new position matches in convert.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ProductListBean.TagListDTO dataBean) {
        baseViewHolder.setText(R.id.tvType, dataBean.getName());
        // Matching is by position, not by tag value, so after the data is replaced the same index
        // stays highlighted even if a different tag now sits there.
        if (baseViewHolder.getBindingAdapterPosition() == currentPosition) {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_type_select);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#FFFFFFFF"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_type_nomal);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#FF252533"));
        }

    }
}
