/*
 * Shows scheduled course entries, one row each, with a title, a course name and a status line. A
 * live badge or a study button is chosen from the product type and status strings. Type "146" rows
 * follow the state of a live broadcast, and all other types show only learned or not learned.
 */
package com.gl.srpb.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.CourseTimeTableBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TodayCourseAdapter extends BaseQuickAdapter<CourseTimeTableBean.DataBean, BaseViewHolder> {
    public TodayCourseAdapter(@Nullable List<CourseTimeTableBean.DataBean> data) {
        super(R.layout.item_today_course, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CourseTimeTableBean.DataBean data) {

        LinearLayout llLive = baseViewHolder.getView(R.id.llLive);
        TextView tvStudy = baseViewHolder.getView(R.id.tvStudy);
        ImageView ivLiving = baseViewHolder.getView(R.id.ivLiving);

        // Type "5" titles the row with the product chapter title; any other type, null included,
        // uses the chapter title.
        if ("5".equals(data.getProductType())) {
            baseViewHolder.setText(R.id.tvTitle, data.getProductChapterTitle()).setText(R.id.tvSecTitle, data.getCourseName());
        } else {
            baseViewHolder.setText(R.id.tvTitle, data.getChapterTitle()).setText(R.id.tvSecTitle, data.getCourseName());

        }
        // Live rows: status "0" shows the live time plus not started, "1" the bare time with the
        // animated badge, and "2" or "3" the time plus ended with a replay button.
        if ("146".equals(data.getProductType())) {
            if ("0".equals(data.getStatus())) {
                baseViewHolder.setText(R.id.tvStatu, data.getLiveTime() + " | " + "直播未开始");
                // Each branch sets the visibility of both the badge and the button, because rows
                // are recycled and would otherwise keep the previous item's state.
                llLive.setVisibility(View.GONE);
                tvStudy.setVisibility(View.GONE);
            } else if ("1".equals(data.getStatus())) {
                baseViewHolder.setText(R.id.tvStatu, data.getLiveTime());
                llLive.setVisibility(View.VISIBLE);
                // The badge GIF is a bundled drawable, loaded without disk caching.
                Glide.with(getContext()).asGif().load(R.drawable.icon_living).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLiving);
                tvStudy.setVisibility(View.GONE);
            } else if ("2".equals(data.getStatus())) {
                baseViewHolder.setText(R.id.tvStatu, data.getLiveTime() + " | " + "直播已结束");
                llLive.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvStudy.setText("回看课程");

            } else if ("3".equals(data.getStatus())) {
                baseViewHolder.setText(R.id.tvStatu, data.getLiveTime() + " | " + "直播已结束");
                llLive.setVisibility(View.GONE);
                tvStudy.setVisibility(View.VISIBLE);
                tvStudy.setText("回看课程");
            }
        } else {
            // Non-live rows never show the badge. Status "0" offers the study button, and any
            // other status, null included, counts as studied and hides it.
            llLive.setVisibility(View.GONE);
            if ("0".equals(data.getStatus())) {
                baseViewHolder.setText(R.id.tvStatu, "未学习");
                tvStudy.setVisibility(View.VISIBLE);
                tvStudy.setText("进入学习");
            } else {
                baseViewHolder.setText(R.id.tvStatu, "已学习");
                tvStudy.setVisibility(View.GONE);
            }
        }
    }
}
