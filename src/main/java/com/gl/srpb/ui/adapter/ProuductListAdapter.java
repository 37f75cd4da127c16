package com.gl.srpb.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ProductListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProuductListAdapter extends BaseQuickAdapter<ProductListBean.ListDataDTO.ListDTO, BaseViewHolder> {
    public ProuductListAdapter(@Nullable List<ProductListBean.ListDataDTO.ListDTO> data) {
        super(R.layout.item_prouduct_list_gride, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ProductListBean.ListDataDTO.ListDTO productBean) {
        ImageView ivGoog = baseViewHolder.getView(R.id.ivGoog);
        String coverUrl = productBean.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http://")) {
            coverUrl = productBean.getCoverUrl().replace("http://", "https://");
        }
        // A cover that fails to load shows the error mipmap.
        Glide.with(getContext()).load(coverUrl).error(R.mipmap.tu_weijiazai_wodekecheng).into(ivGoog);
        baseViewHolder.setText(R.id.tvTitle, productBean.getTitle())
                .setText(R.id.tvSecTitle, productBean.getTaskNum());
    }
}
