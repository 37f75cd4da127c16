/*
 * Lists lines labeled by their position and colors the current one yellow; convert never displays
 * the string items themselves.
 */
package com.gl.srpb.ui.live.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;

import java.util.List;

/**
 * 修改线路
 */

public class LiveChangeLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted row; setSubmitAnswer replaces it and redraws all rows.
     */
    private int mPosition = 0;

    public LiveChangeLineAdapter(@Nullable List<String> data) {
        super(R.layout.item_live_changeline, data);
    }
    public void setSubmitAnswer(int position){
        this.mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();

        // Labels are one-based, e.g. position 0 shows "线路1".
        helper.setText(R.id.tv_option,"线路"+(position+1));

        // Only the row equal to mPosition gets #FFBD00; all other rows are white.
        if (position == mPosition){
            helper.setTextColor(R.id.tv_option, Color.parseColor("#FFBD00"));
        }else{
            helper.setTextColor(R.id.tv_option, Color.parseColor("#ffffff"));
        }
    }
}
