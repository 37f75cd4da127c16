/*
 * Binds member achievement items into item_achievement_list rows. The title goes to a text view
 * and the thumbnail is loaded with Glide. The prize flag chooses both the image ratio and whether
 * the prize badge is shown.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AchievementBean;
import com.gl.srpb.widget.AspectRatioImageView;

import androidx.annotation.Nullable;

import java.util.List;

public class AchievementListAdapter extends BaseQuickAdapter<AchievementBean.DataBean.MemberListBean, BaseViewHolder> {

    public AchievementListAdapter(@Nullable List<AchievementBean.DataBean.MemberListBean> data) {
        super(R.layout.item_achievement_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementBean.DataBean.MemberListBean item) {
        final AspectRatioImageView iv_achievement = helper.getView(R.id.iv_achievement);
        ImageView img_jiangpin = helper.getView(R.id.img_jiangpin);
        TextView tv_book = helper.getView(R.id.tv_book);
        tv_book.setText(item.getAchievementTitle());
        // Only the exact string "1" takes this branch, which gives ratio 2.5 and a visible badge.
        // "0", "" or any other value gives 3.3 and removes the badge from layout. A null flag
        // throws NullPointerException at equals.
        if (item.getIsPrize().equals("1")) {  //是否获奖
            iv_achievement.setWh_ratio(2.5);
            img_jiangpin.setVisibility(View.VISIBLE);
        } else {
            iv_achievement.setWh_ratio(3.3);
            img_jiangpin.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(item.getAchievementThumbnailUrl()).placeholder(R.mipmap.tu_weijiazai_wodekecheng)
                .error(R.mipmap.tu_weijiazai_wodekecheng).into(iv_achievement);

    }
}
