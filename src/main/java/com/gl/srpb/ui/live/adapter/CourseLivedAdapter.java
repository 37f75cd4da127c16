/*
 * Binds replay course rows into item_read_live_course, showing id, title, and teacher with date,
 * and always labeling the state as a replay course.
 */
package com.gl.srpb.ui.live.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.bean.LiveContentListBean;

import java.util.List;

/**
 * 回放的课程
 */

public class CourseLivedAdapter extends BaseQuickAdapter<LiveContentListBean.ListBean, BaseViewHolder> {
    public CourseLivedAdapter(@Nullable List<LiveContentListBean.ListBean> data) {
        super(R.layout.item_read_live_course, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveContentListBean.ListBean moudle) {
        // The view with id view is visible only on the row at adapter position 0.
        helper.setVisible(R.id.view, helper.getAdapterPosition() == 0);
        helper.setText(R.id.tv_course_state,"回放课程");
        // Appending an empty string turns the id into text, e.g. id 7 shows "7".
        helper.setText(R.id.tv_course_position,moudle.getId()+"");

        helper.setText(R.id.tv_course_title,moudle.getTitle());
        helper.setText(R.id.tv_course_time,moudle.getTeacher()+" | "+moudle.getDateStr());
    }
}
