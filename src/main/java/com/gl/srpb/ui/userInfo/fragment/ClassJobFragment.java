/*
 * Shows the user's class list and opens each tapped item's achievement URL in JSWebViewActivity.
 * It reuses the achievement list layout, so it has the same RecyclerView and empty-state image.
 * The host supplies rows through setData, which installs a new adapter and click listener on each
 * non-empty call.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.bean.AchievementBean;
import com.gl.srpb.ui.recymanager.SpaceItemVerticalDecoration;
import com.gl.srpb.ui.userInfo.adapter.AchievementClassJobListAdapter;

import app.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassJobFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.iv_black)
    public ImageView ivBlack;

    /**
     * Refers to the list given to setData, not a copy; click positions index into it.
     */
    private List<AchievementBean.DataBean.ClassListBean> lists = new ArrayList<>();
    private AchievementClassJobListAdapter adapter;

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_achievement, null);
    }

    @Override
    public void bindViews(View view) {
        // 使用排布方式
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        // 添加下划线
        swipeTarget.addItemDecoration(new SpaceItemVerticalDecoration(12));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    public void setData(List<AchievementBean.DataBean.ClassListBean> classList) {
        // Null or empty input only shows the empty-state image; the previous list and adapter stay
        // as they were.
        if (classList != null && classList.size() > 0) {
            ivBlack.setVisibility(View.GONE);
            this.lists = classList;
            adapter = new AchievementClassJobListAdapter(this.lists);
            swipeTarget.setAdapter(adapter);
            // 设置item的点击事件
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Read from the current list at click time, so it follows the latest list set
                    // through setData.
                    String achievementUrl = ClassJobFragment.this.lists.get(position).getAchievementUrl();
                    // Only the url extra is passed, and a null achievement URL is passed on as
                    // null.
                    startActivity(new Intent(getActivity(), JSWebViewActivity.class).
                            putExtra("url", achievementUrl));
                }
            });
        } else {
            // The null check covers calls made while the views are unbound.
            if (ivBlack != null) {
                ivBlack.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
