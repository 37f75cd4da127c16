/*
 * Binds live course rows into the same layout as the replay list, adding a state label derived
 * from each item's live status.
 */
package com.gl.srpb.ui.live.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.bean.LiveContentListBean;

import java.util.List;

public class CourseLivingAdapter extends BaseQuickAdapter<LiveContentListBean.ListBean, BaseViewHolder> {
    public CourseLivingAdapter(@Nullable List<LiveContentListBean.ListBean> data) {
        super(R.layout.item_read_live_course, data);
    }
    @Override
    public void convert(BaseViewHolder helper, LiveContentListBean.ListBean moudle) {
        helper.setVisible(R.id.view, helper.getAdapterPosition() == 0);
        helper.setText(R.id.tv_course_position,moudle.getId()+"");
        helper.setText(R.id.tv_course_title,moudle.getTitle());
        helper.setText(R.id.tv_course_time,moudle.getTeacher()+" | "+moudle.getDateStr());
        // Only the status string "1" shows the not-started label; any other value, null included,
        // shows the enter-classroom label.
        if ("1".equals(moudle.getLiveStatus())) {
            helper.setText(R.id.tv_course_state, "未开始");
        } else {
            helper.setText(R.id.tv_course_state, "进入教室");
        }
        // The detail view gets the same background on every row, whatever the state.
        helper.setBackgroundResource(R.id.tv_course_detail,R.drawable.bg_read_live_course_detail_nomal);
    }
}
