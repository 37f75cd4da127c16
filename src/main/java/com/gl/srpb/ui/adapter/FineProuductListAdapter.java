package com.gl.srpb.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.FineProductListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FineProuductListAdapter extends BaseQuickAdapter<FineProductListBean.ListDataDTO.ListDTO, BaseViewHolder> {
    public FineProuductListAdapter(@Nullable List<FineProductListBean.ListDataDTO.ListDTO> data) {
        super(R.layout.item_fine_prouduct_list_gride, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, FineProductListBean.ListDataDTO.ListDTO productBean) {
        ImageView ivGoog = baseViewHolder.getView(R.id.ivGoog);
        String coverUrl = productBean.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http://")) {
            coverUrl = productBean.getCoverUrl().replace("http://", "https://");
        }
        Glide.with(getContext()).load(coverUrl).error(R.mipmap.tu_weijiazai_wodekecheng).into(ivGoog);
        // The task count fills the second line of text.
        baseViewHolder.setText(R.id.tvTitle, productBean.getTitle())
                .setText(R.id.tvSecTitle, productBean.getTaskNum());
    }
}
