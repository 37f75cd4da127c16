/*
 * Shows the link entries of one lesson as a flat list of chapter titles. The course list adapters
 * create one for each lesson's nested list and attach the click handling themselves.
 */
package com.gl.srpb.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.LessionDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicCourseItemAdapter extends BaseQuickAdapter<LessionDataBean.LinkListBean, BaseViewHolder> {


    public BasicCourseItemAdapter(@Nullable List<LessionDataBean.LinkListBean> data) {
        super(R.layout.item_basic_course_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LessionDataBean.LinkListBean item) {
        helper.setText(R.id.tvTitle, item.chapterName);
    }
}
