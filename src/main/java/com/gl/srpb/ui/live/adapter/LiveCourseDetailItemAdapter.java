/*
 * Binds each live-course assembly row: the name, an icon chosen by assemblyType, and, per type, a
 * status label, a live badge, a join-room button or a "more" arrow. BaseQuickAdapter inflates
 * item_livecourse_detail_list for every row and calls convert with the row's bean. The view states
 * are worked out in two passes: first a branch on assemblyType sets icon, visibilities and label
 * from that type's own status field, then the lock check overrides the status label and the arrow
 * image.
 */
package com.gl.srpb.ui.live.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.bean.LiveAssemblyListBean;

import androidx.annotation.Nullable;

import java.util.List;

public class LiveCourseDetailItemAdapter extends BaseQuickAdapter<LiveAssemblyListBean, BaseViewHolder> {


    public LiveCourseDetailItemAdapter(@Nullable List<LiveAssemblyListBean> data) {
        super(R.layout.item_livecourse_detail_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveAssemblyListBean item) {
        holder.setText(R.id.tv_option, item.getAssemblyName());
        ImageView iv_living = (ImageView) holder.getView(R.id.iv_living);
        ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);
        ImageView ivJoinLiveRoom = (ImageView) holder.getView(R.id.ivJoinLiveRoom);
        // Type 1 is the only type that shows the join-room button and never shows the status label
        // or arrow.
        if (1 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_living);
            iv_more.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, false);
            ivJoinLiveRoom.setVisibility(View.VISIBLE);
            // Statuses 0 and 1 share the same join icon and differ only in the animated badge,
            // while 2 and 3 each pick their own icon; any other liveStatus leaves the button image
            // as it was.
            if (item.getLiveStatus() == 0) {
                holder.setVisible(R.id.iv_living, false);
                ivJoinLiveRoom.setImageResource(R.mipmap.icon_join_liveroom);
            } else if (1 == item.getLiveStatus()) {
                holder.setVisible(R.id.iv_living, true);
                ivJoinLiveRoom.setImageResource(R.mipmap.icon_join_liveroom);

                // The badge drawable is loaded as a GIF with disk caching turned off, and only in
                // status 1; the other statuses just hide the badge view.
                Glide.with(getContext())
                        .asGif()
                        .load(R.drawable.icon_living)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_living);
            } else if (2 == item.getLiveStatus()) {
                holder.setVisible(R.id.iv_living, false);
                ivJoinLiveRoom.setImageResource(R.mipmap.icon_join_liveroom_back_wei);
            } else if (3 == item.getLiveStatus()) {
                holder.setVisible(R.id.iv_living, false);
                ivJoinLiveRoom.setImageResource(R.mipmap.icon_join_liveroom_back);
            }

        } else if (2 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_file);
            holder.setVisible(R.id.iv_living, false);
            ivJoinLiveRoom.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, false);
            iv_more.setVisibility(View.VISIBLE);
        } else if (3 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_job);
            holder.setVisible(R.id.iv_living, false);
            ivJoinLiveRoom.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, true);
            iv_more.setVisibility(View.VISIBLE);
            // correctStatus 1 and 2 produce identical text and colour, and a value outside 0 to 3
            // leaves the label text unchanged while still showing it.
            if (item.getCorrectStatus() == 0) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#FFFF6B6B"));
                holder.setText(R.id.tv_study_type, "未完成");
            } else if (1 == item.getCorrectStatus()) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#0CCC8C"));
                holder.setText(R.id.tv_study_type, "已提交");
            } else if (2 == item.getCorrectStatus()) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#0CCC8C"));
                holder.setText(R.id.tv_study_type, "已提交");
            } else if (3 == item.getCorrectStatus()) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#2C8DFF"));
                holder.setText(R.id.tv_study_type, "已批改");
            }
        } else if (4 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_learn);
            holder.setVisible(R.id.iv_living, false);
            ivJoinLiveRoom.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, true);
            iv_more.setVisibility(View.VISIBLE);
            // assemblyStatus 0 and 1 give the same red label, and only 2 switches to the green
            // one.
            if (item.getAssemblyStatus() == 0) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#FFFF6B6B"));
                holder.setText(R.id.tv_study_type, "未完成");
            } else if (1 == item.getAssemblyStatus()) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#FFFF6B6B"));
                holder.setText(R.id.tv_study_type, "未完成");
            } else if (2 == item.getAssemblyStatus()) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#0CCC8C"));
                holder.setText(R.id.tv_study_type, "已完成");
            }
        } else if (5 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_study);
            holder.setVisible(R.id.iv_living, false);
            ivJoinLiveRoom.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, false);
            iv_more.setVisibility(View.VISIBLE);
        } else if (6 == item.getAssemblyType()) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.ic_live_report);
            holder.setVisible(R.id.iv_living, false);
            ivJoinLiveRoom.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_study_type, true);
            int reportStatus = item.getReportStatus();
            // For reports the arrow depends on the status: 0, 1 and 3 hide it and only 2 shows it,
            // so a report row only opens further when it is generated.
            if (reportStatus == 0 || 1 == reportStatus) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#A6A6B6"));
                holder.setText(R.id.tv_study_type, "未生成");
                iv_more.setVisibility(View.GONE);
            } else if (2 == reportStatus) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#14CE90"));
                holder.setText(R.id.tv_study_type, "已生成");
                iv_more.setVisibility(View.VISIBLE);
            } else if (3 == reportStatus) {
                holder.setTextColor(R.id.tv_study_type, Color.parseColor("#FF6B6B"));
                holder.setText(R.id.tv_study_type, "未学习");
                iv_more.setVisibility(View.GONE);
            }

        }
        // 1解锁状态，否则为锁定状态
        if (1 == item.getAssemblyLockStatus()) {
            holder.setImageResource(R.id.iv_more, R.mipmap.ic_live_more);
        } else {
            holder.setVisible(R.id.tv_study_type, false);
            holder.setImageResource(R.id.iv_more, R.mipmap.icon_item_lock);
        }
    }
}
