/*
 * Lists home product groups, each row showing a group name above a two-column grid of that group's
 * sale items. Every bind builds a fresh HomeProuductAdapter with orientation type 1, so the inner
 * adapter leaves its empty view alone. A tap on an inner item opens that item's basic course list
 * through CourseNavigator, after a login check and a one-second throttle.
 */
package com.gl.srpb.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.HomeListDataBean;
import com.gl.srpb.ui.bean.SaleListBean;
import com.gl.srpb.ui.login.LoginActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CourseNavigator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AllBookExcellentAdapter extends BaseQuickAdapter<HomeListDataBean.ProductBean, BaseViewHolder> {

    /**
     * Time of the last accepted tap, shared by every inner grid, so the throttle spans all rows.
     */
    private long lastClick;

    public AllBookExcellentAdapter(@Nullable List<HomeListDataBean.ProductBean> data) {
        super(R.layout.item_home_fragment, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, HomeListDataBean.ProductBean productBean) {
        baseViewHolder.setText(R.id.textTitle, productBean.getAnotherName());
        RecyclerView itemRecycleView = baseViewHolder.getView(R.id.itemRecycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        HomeProuductAdapter homeProuductAdapter = new HomeProuductAdapter(R.layout.item_item_prouduct_gride, productBean.getSaleList(), 1);
        itemRecycleView.setLayoutManager(gridLayoutManager);
        itemRecycleView.setAdapter(homeProuductAdapter);
        homeProuductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Without a registration number the tap opens login and returns before the
                // throttle, so it neither waits for lastClick nor resets it.
                if (TextUtils.isEmpty(Applications.regNumber)) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Ignored taps do not move lastClick: an accepted tap at 5000 ms blocks one at
                // 5800 ms (800 ≤ 1000) but lets one at 6001 ms through.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The index i of the inner grid is read against the same saleList that built that
                // grid, giving the tapped item's id and title.
                int chapterId = productBean.getSaleList().get(i).getId();
                String title = productBean.getSaleList().get(i).getTitle();
                CourseNavigator.openBasicCourseList(getContext(), chapterId + "", title);
            }
        });
    }

}
