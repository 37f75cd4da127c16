/*
 * Binds course experience items into item_experiences_list rows. Each bind sets a bordered bitmap
 * background on the row's root layout and fills seven text views, five of them behind a fixed
 * label prefix.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ExperiencesliItemBean;

import androidx.annotation.Nullable;

import app.util.BitmapUtils;

import java.util.List;

/**
 * 课程列表
 */
public class MyExperiencesAdapter extends BaseQuickAdapter<ExperiencesliItemBean, BaseViewHolder> {

    public MyExperiencesAdapter(@Nullable List<ExperiencesliItemBean> data) {
        super(R.layout.item_experiences_list, data);

    }

    @Override
    public void convert(BaseViewHolder helper, ExperiencesliItemBean item) {
        // 背景
        LinearLayout linear_all = helper.findView(R.id.linear_all);
        // setBackground exists from API level 16, so older devices use the deprecated
        // setBackgroundDrawable for the same effect. The bitmap is read again and wrapped in a new
        // drawable on every bind.
        if (Build.VERSION.SDK_INT >= 16) {
            linear_all.setBackground(new BitmapDrawable(BitmapUtils.readBitmap(getContext(), R.mipmap.icon_yueli_border)));
        } else {
            linear_all.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.readBitmap(getContext(), R.mipmap.icon_yueli_border)));
        }
        // setText returns the holder, which lets the calls chain. Values are concatenated after
        // their labels, so a share value of 3 gives "分享 | 3".
        helper.setText(R.id.tv_book_title, item.getCourseTitle())
                .setText(R.id.tv_book_num, item.getCourseTotalValue())
                .setText(R.id.tv_read_num, "阅读字数 : " + item.getWordsNumber())
                .setText(R.id.tv_book_time, "时间 : " + item.getMoocClassStartDate())
                .setText(R.id.tv_share_num, "分享 | " + item.getCourseShare())
                .setText(R.id.tv_study_num, "学习 | " + item.getLearnPowerValue())
                .setText(R.id.tv_talk_num, "互动 | " + item.getCommunionValue());
    }
}
