/*
 * Shows each group's name and cover image, loading the cover into ivAvatar with Glide.
 */
package com.gl.srpb.ui.course.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.GroupalistBean;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupalistBean.ListBean, BaseViewHolder> {

    public GroupListAdapter(@Nullable List<GroupalistBean.ListBean> data) {
        super(R.layout.item_group_list, data);
    }

    private int currentPosition = 0;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GroupalistBean.ListBean item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        helper.setText(R.id.tvGroupName, item.getName());
        // Glide is bound to the adapter's context, so the request follows that context's
        // lifecycle. The error drawable is shown only when the load fails.
        Glide.with(getContext()).load(item.getCover()).error(R.mipmap.tu_weijiazai_wodekecheng).into(ivAvatar);

    }
}
