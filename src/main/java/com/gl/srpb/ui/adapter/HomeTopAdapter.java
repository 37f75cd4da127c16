/*
 * Shows the home tool entries as an icon loaded by Glide above the entry name, with no placeholder
 * when the icon fails to load.
 */
package com.gl.srpb.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.HomeListDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeTopAdapter extends BaseQuickAdapter<HomeListDataBean.ToolCabinetBean, BaseViewHolder> {
    public HomeTopAdapter(@Nullable List<HomeListDataBean.ToolCabinetBean> data) {
        super(R.layout.item_home_top, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, HomeListDataBean.ToolCabinetBean productBean) {
        ImageView ivTop = baseViewHolder.getView(R.id.iv_top);
        // The icon value goes to Glide as given, without the http-to-https rewrite that the
        // product adapters apply.
        Glide.with(getContext()).load(productBean.getIcon()).into(ivTop);
        baseViewHolder.setText(R.id.tv_top_title, productBean.getName());
    }
}
