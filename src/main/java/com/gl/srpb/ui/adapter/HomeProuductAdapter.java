/*
 * Binds sale items as cover, title and task count in a layout the caller chooses. Cover links are
 * upgraded to https and a placeholder shows on load failure. The orientationType given at
 * construction decides whether a row toggles a trailing empty view.
 */
package com.gl.srpb.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.SaleListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeProuductAdapter extends BaseQuickAdapter<SaleListBean, BaseViewHolder> {
    /**
     * Types 2 and 4 use the layout's emptyView. Other types, such as the 1 that
     * AllBookExcellentAdapter passes, never look it up, so their layouts need not contain it.
     */
    private int orientationType;

    public HomeProuductAdapter(int layoutResId, @Nullable List<SaleListBean> data, int orientationType) {
        super(layoutResId, data);
        this.orientationType = orientationType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, SaleListBean productBean) {
        ImageView ivGoog = baseViewHolder.getView(R.id.ivGoog);
        int positionNum = baseViewHolder.getAdapterPosition();
        if (orientationType == 4 || orientationType == 2) {
            View viewEmtpy = baseViewHolder.getView(R.id.emptyView);
            // Only the last item shows the spacer: with five items, position 4 shows it and
            // positions 0 to 3 hide it.
            if (positionNum == getData().size() - 1) {
                viewEmtpy.setVisibility(View.VISIBLE);
            } else {
                viewEmtpy.setVisibility(View.GONE);
            }
        }
        String coverUrl = productBean.getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http://")) {
            coverUrl = productBean.getCoverUrl().replace("http://", "https://");
        }

        Glide.with(getContext()).load(coverUrl).error(R.mipmap.tu_weijiazai_wodekecheng).into(ivGoog);
        baseViewHolder.setText(R.id.tvTitle, productBean.getTitle())
                .setText(R.id.tvSecTitle, productBean.getTaskNum());
    }
}
