/*
 * Hosts a two-page course screen: a ViewPager with the fragment from LiveingCourseFragment at
 * index 0 and the one from LiveEndCourseFragment at index 1, with two tab headers above it.
 * Swiping to a page and tapping a header both end in setLiveType, which switches the underline
 * views and label colours so the headers match the page on screen. The view fields it uses are
 * filled by LiveCourseActivity_ViewBinding.
 */
package com.gl.srpb.ui.live.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.adapter.SelcectPagerAdapter;
import com.gl.srpb.ui.live.fragment.LiveEndCourseFragment;
import com.gl.srpb.ui.live.fragment.LiveingCourseFragment;
import com.gl.srpb.ui.live.presenter.LivePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseActivity extends BaseActivityMvp<LivePresenter> {
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.tv_living)
    public TextView tvLiving;
    @BindView(R.id.rl_living)
    public RelativeLayout rlLiving;
    @BindView(R.id.rl_lived)
    public RelativeLayout rlLived;
    @BindView(R.id.view_living)
    public View viewLiving;
    @BindView(R.id.tv_lived)
    public TextView tvLived;
    @BindView(R.id.view_lived)
    public View viewLived;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    private LiveingCourseFragment rcyLivingFragment;
    private LiveEndCourseFragment rcyLivedFragment;
    /**
     * The order in which fragments are added sets the page indices that onPageSelected and
     * onViewClicked rely on: 0 for the live tab, 1 for the ended tab.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_live_course;
    }

    @Override
    public void initViews() {
        //直播中
        rcyLivingFragment = new LiveingCourseFragment();
        mList.add(rcyLivingFragment);
        //已直播的
        rcyLivedFragment = new LiveEndCourseFragment();
        mList.add(rcyLivedFragment);


        // The adapter gets this same list, so adding or reordering fragments changes which header
        // each page index lines up with.
        SelcectPagerAdapter pagerAdapter = new SelcectPagerAdapter(getSupportFragmentManager(), mList);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void bindViews() {
        mainTopTitle.setText("课程主页");
    }

    @Override
    public void initListeners() {
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 is treated as the ended tab, so a third page would also
                // highlight the ended header.
                if (position == 0) {
                    setLiveType(true);

                } else {
                    setLiveType(false);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.rl_lived, R.id.rl_living})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_lived:
                // ViewPager only fires onPageSelected when the page actually changes, so the
                // explicit setLiveType call keeps the headers right even when the tapped tab is
                // already showing.
                viewpager.setCurrentItem(1);
                setLiveType(false);
                break;
            case R.id.rl_living:
                viewpager.setCurrentItem(0);
                setLiveType(true);
                break;
        }
    }

    /**
     * true highlights the live tab: its underline is shown and its label takes the active colour,
     * while the ended tab's underline is set to GONE and its label takes the inactive colour;
     * false mirrors this exactly.
     */
    private void setLiveType(boolean islived) {
        if (islived) {
            viewLived.setVisibility(View.GONE);
            viewLiving.setVisibility(View.VISIBLE);
            tvLived.setTextColor(Color.parseColor("#FF777777"));
            tvLiving.setTextColor(Color.parseColor("#FF1B2124"));
        } else {
            viewLived.setVisibility(View.VISIBLE);
            viewLiving.setVisibility(View.GONE);
            tvLived.setTextColor(Color.parseColor("#FF1B2124"));
            tvLiving.setTextColor(Color.parseColor("#FF777777"));
        }
    }

    @Override
    public void showMsg(String showMsg) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public LivePresenter createPresenter() {
        // A new LivePresenter is made for each activity instance; the view callbacks here have
        // empty bodies, so presenter messages have no effect on this screen.
        return new LivePresenter();
    }

    @Override
    public void returnMsg(String url, String msg) {

    }
}
