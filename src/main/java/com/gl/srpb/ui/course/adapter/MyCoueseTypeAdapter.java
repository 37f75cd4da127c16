/*
 * Shows tag names as selectable chips, with the row whose adapter position equals a stored index
 * drawn highlighted and every other row drawn plain.
 */
package com.gl.srpb.ui.course.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.MyCourseListBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyCoueseTypeAdapter extends BaseQuickAdapter<MyCourseListBean.TagListBean, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first tag is selected before any call.
     * A value outside the list range highlights no row.
     */
    private int currentPosition = 0;
    public MyCoueseTypeAdapter(@Nullable List<MyCourseListBean.TagListBean> data) {
        super(R.layout.item_product_type, data);
    }

    /**
     * Rebinds every row, so the old highlighted row returns to the plain style in the same pass
     * that highlights the new one.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MyCourseListBean.TagListBean dataBean) {
        baseViewHolder.setText(R.id.tvType, dataBean.getName());
        // The check uses the holder's position, not the tag, so tags with the same name are still
        // told apart. For example, with currentPosition 2 only the third row gets the selected
        // background and white text.
        if (baseViewHolder.getBindingAdapterPosition() == currentPosition) {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_type_select);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#FFFFFFFF"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.tvType, R.drawable.bg_item_product_type_nomal);
            baseViewHolder.setTextColor(R.id.tvType, Color.parseColor("#FF252533"));
        }

    }
}
