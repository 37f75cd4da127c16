/*
 * Shows answer sheet options in two modes. Before submission, selected options are filled and the
 * others are plain. After setSubmitAnswer(true), each selected option is colored by whether it is
 * right. Switching the mode redraws every row.
 */
package com.gl.srpb.ui.live.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;

import java.util.List;

public class LiveAnswerAdapter extends BaseQuickAdapter<LPAnswerSheetOptionModel, BaseViewHolder> {
    /**
     * False until the answer is submitted; it decides which of the two color schemes convert
     * applies.
     */
    private boolean submitAnswe = false;
    public LiveAnswerAdapter(@Nullable List<LPAnswerSheetOptionModel> data) {
        super(R.layout.item_live_answer, data);
    }
    public void setSubmitAnswer(boolean submitAnswe){
        this.submitAnswe = submitAnswe;
        notifyDataSetChanged();
    }
    @Override
    public void convert(BaseViewHolder helper, LPAnswerSheetOptionModel moudle) {
        helper.setText(R.id.tv_option,moudle.text);
        if (submitAnswe){
//            标记学生做错还是做对
            if (moudle.isActive && moudle.isRight){
                helper.setBackgroundResource(R.id.tv_option,R.drawable.bg_live_answer_oval_success);
                helper.setTextColor(R.id.tv_option,Color.parseColor("#ffffff"));
            }else if (moudle.isActive && !moudle.isRight){
                helper.setBackgroundResource(R.id.tv_option,R.drawable.bg_live_answer_oval_fail);
                helper.setTextColor(R.id.tv_option,Color.parseColor("#ffffff"));
            }else {
                helper.setBackgroundResource(R.id.tv_option,R.drawable.bg_live_answer_oval_nomal);
                helper.setTextColor(R.id.tv_option,Color.parseColor("#999999"));
            }
        }else{
            // Before submission only isActive matters, e.g. a selected option gets the select
            // background with white text.
            helper.setBackgroundResource(R.id.tv_option,moudle.isActive?R.drawable.bg_live_answer_oval_select:R.drawable.bg_live_answer_oval_nomal);
            helper.setTextColor(R.id.tv_option, moudle.isActive?Color.parseColor("#ffffff"):Color.parseColor("#999999"));
        }
    }
}
