package com.gl.srpb.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.MyCourseListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseListBean.PageDataBean.ListBean, BaseViewHolder> {
    public MyCourseListAdapter(@Nullable List<MyCourseListBean.PageDataBean.ListBean> data) {
        super(R.layout.item_prouduct_list_gride, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, MyCourseListBean.PageDataBean.ListBean productBean) {
        ImageView ivGoog = baseViewHolder.getView(R.id.ivGoog);
        String coverUrl = productBean.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http://")) {
            coverUrl = productBean.getCoverUrl().replace("http://", "https://");
        }
        // The error drawable takes the cover's place only after Glide reports a failed load.
        Glide.with(getContext()).load(coverUrl).error(R.mipmap.tu_weijiazai_wodekecheng).into(ivGoog);
        baseViewHolder.setText(R.id.tvTitle, productBean.getTitle())
                .setText(R.id.tvSecTitle, productBean.getTaskNum());
    }
}
