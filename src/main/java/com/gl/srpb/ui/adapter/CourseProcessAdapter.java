/*
 * Shows one course-progress card per entry, with a title, a cover image and a subtitle that
 * depends on the product type.
 */
package com.gl.srpb.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.CourseProcessBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseProcessAdapter extends BaseQuickAdapter<CourseProcessBean.DataBean, BaseViewHolder> {
    public CourseProcessAdapter(@Nullable List<CourseProcessBean.DataBean> data) {
        super(R.layout.item_course_process, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CourseProcessBean.DataBean data) {
        ImageView ivGoog = baseViewHolder.getView(R.id.ivCourse);
        baseViewHolder.setText(R.id.tvTitle, data.getCourseName());
        Glide.with(getContext()).load(data.getCourseCover()).into(ivGoog);
        // Type "146" shows the next live time and "11" a blank line. Any other type, null
        // included, shows progress; for example count 3 and total 10 give "已学完3节/课程共10节". The
        // blank is set explicitly so a recycled row drops its old subtitle.
        if ("146".equals(data.getProductType())) {
            baseViewHolder.setText(R.id.tvSecTitle, "下次直播时间 " + data.getNextLiveTime());
        } else if ("11".equals(data.getProductType())) {
            baseViewHolder.setText(R.id.tvSecTitle, "");
        } else {
            baseViewHolder.setText(R.id.tvSecTitle, "已学完" + data.getCount() + "节/课程共" + data.getTotal() + "节");
        }
    }
}
