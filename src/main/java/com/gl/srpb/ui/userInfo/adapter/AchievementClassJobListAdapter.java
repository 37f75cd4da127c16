/*
 * Binds class achievement items into item_achievement_list rows and only loads each item's
 * thumbnail URL into the row image with Glide.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AchievementBean;

import androidx.annotation.Nullable;

import java.util.List;

public class AchievementClassJobListAdapter extends BaseQuickAdapter<AchievementBean.DataBean.ClassListBean, BaseViewHolder> {

    public AchievementClassJobListAdapter(@Nullable List<AchievementBean.DataBean.ClassListBean> data) {
        super(R.layout.item_achievement_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementBean.DataBean.ClassListBean item) {
        final ImageView iv_achievement = helper.getView(R.id.iv_achievement);

        // The same drawable is used as the placeholder while loading and as the error image, so a
        // recycled row shows it instead of the previous row's picture until the new load finishes.
        Glide.with(getContext()).load(item.getAchievementThumbnailUrl()).placeholder(R.mipmap.tu_weijiazai_wodekecheng)
                .error(R.mipmap.tu_weijiazai_wodekecheng).into(iv_achievement);

    }
}
