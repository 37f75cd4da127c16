/*
 * Renders one group's grades as cells. The cell whose value equals the current selection gets the
 * selected background and white text, and every other cell gets the plain background and a second
 * text color. setCurrentItem changes the selection and redraws all cells.
 */
package com.gl.srpb.ui.dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.GradeBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GradeSelectItemAdapter extends BaseQuickAdapter<GradeBean.DataBean.ValueBean, BaseViewHolder> {

    private int currentPosition = -1;
    /**
     * Selection is by value, not position: convert compares this string with each item's value
     * using equals.
     */
    private String currentItem = "";

    public GradeSelectItemAdapter(@Nullable List<GradeBean.DataBean.ValueBean> data) {
        super(R.layout.item_item_grade_select, data);
    }

    /**
     * Redraws the whole grid, because both the previously highlighted cell and the newly selected
     * one must change.
     */
    public void setCurrentItem(String item) {
        currentItem = item;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GradeBean.DataBean.ValueBean item) {
        helper.setText(R.id.tvGradeName, item.getName())
                .setBackgroundResource(R.id.tvGradeName, item.getValue().equals(currentItem) ? R.drawable.bg_dialog_selet_grade_select : R.drawable.bg_dialog_selet_grade)
                .setTextColor(R.id.tvGradeName, Color.parseColor(item.getValue().equals(currentItem) ? "#FFFFFFFF" : "#FF252533"));
    }
}
