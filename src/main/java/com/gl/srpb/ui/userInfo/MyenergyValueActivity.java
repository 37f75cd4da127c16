/*
 * Shows an energy statistics screen. The header has a bitmap background, plus the user name, total
 * energy value and avatar path read from SpUtils. Below it, a ViewPager holds three fragments. The
 * user moves between pages by swiping or by tapping one of three tab rows. selectItem sets tab
 * text colours and the underline indicator for a page index, and both the page-change listener and
 * the click handler call it, so the indices must match the fragment order built in bindViews. The
 * framework must fill the @BindView fields before bindViews and initViews use them.
 */
package com.gl.srpb.ui.userInfo;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.adapter.SelcectPagerAdapter;
import com.gl.srpb.ui.userInfo.fragment.MyTasteFragment;
import com.gl.srpb.ui.userInfo.fragment.MyenergyValueFragment;
import com.gl.srpb.ui.userInfo.fragment.ValueSATFragment;
import com.gl.srpb.widget.CircleImageView;

import app.util.BitmapUtils;
import app.util.SpUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyenergyValueActivity extends BaseActivityMvp {


    @BindView(R.id.main_top_title)
    public TextView main_top_title;

    @BindView(R.id.shuoming)
    public TextView shuoming;
    @BindView(R.id.plan)
    public TextView plan;
    @BindView(R.id.teacher)
    public TextView teacher;
    @BindView(R.id.view_shuoming)
    public View view_shuoming;
    @BindView(R.id.view_plan)
    public View view_plan;
    @BindView(R.id.view_teacher)
    public View view_teacher;
    @BindView(R.id.rel_all)
    public RelativeLayout rel_all;
    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public void returnMsg(String action, String info) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public RxPresenter createPresenter() {
        return null;
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_energyvalue;
    }

    @Override
    public void bindViews() {
        // List order fixes the page indices: 0 energy value, 1 SAT value, 2 taste. selectItem and
        // the tab clicks rely on the same 0..2 order.
        List<Fragment> fragmentList = new ArrayList<>();
        MyenergyValueFragment energyValueFragment=new MyenergyValueFragment();
        ValueSATFragment valueSATFragment=new ValueSATFragment();
        MyTasteFragment tasteFragment=new MyTasteFragment();
        fragmentList.add(energyValueFragment);
        fragmentList.add(valueSATFragment);
        fragmentList.add(tasteFragment);
        SelcectPagerAdapter vpAdapter = new SelcectPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(vpAdapter);
        // Swiping only fires onPageSelected. The tab highlight follows the page here, and
        // SimpleOnPageChangeListener lets the other callbacks stay empty.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }
        });
    }

    @Override
    public void initViews() {
        // setBackground exists only from API 16. Older devices take the deprecated
        // setBackgroundDrawable, and both branches wrap the same bitmap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            rel_all.setBackground(new BitmapDrawable(BitmapUtils.readBitmap(context, R.mipmap.tu_power_toolbg)));
        } else {
            rel_all.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.readBitmap(context, R.mipmap.tu_power_toolbg)));
        }
        main_top_title.setText("能量统计");
        tv_name.setText(SpUtils.getString(context, "user"));
        // The stored string is concatenated as is. For example, "120" displays as "120分能量值", and a
        // missing value shows whatever getString returns followed by the suffix.
        tv_code.setText(SpUtils.getString(context, "totalPowerValue") + "分能量值");
        String tupian = SpUtils.getString(context, "tupianlujin");
        // The grey placeholder shows while loading and also on failure, for example when the saved
        // avatar path is empty or unreachable.
        Glide.with(context).load(tupian)
                .placeholder(R.mipmap.tu_zhanweitu_houzi_gray)
                .error(R.mipmap.tu_zhanweitu_houzi_gray)
                .into(image_head);
    }

    @Override
    public void initListeners() {

    }



    /**
     * One handler serves the back icon and the three tab rows. Each tab sets its highlight and
     * then moves the pager to the matching page.
     */
    @OnClick({R.id.left_back_icon, R.id.rl_bookDetail_shuoming, R.id.rl_bookDetail_plan, R.id.rl_bookDetail_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_icon:
                finish();
                break;
            case R.id.rl_bookDetail_shuoming:
                // The highlight is set directly as well. When the page really changes,
                // onPageSelected calls selectItem again with the same index, which gives the same
                // result.
                selectItem(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_bookDetail_plan:
                selectItem(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_bookDetail_teacher:
                selectItem(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }
    /**
     * For the given index, colours that tab's text opaque 0xFF22CBDB and the other two grey
     * 0xFF9C9C9C. Only its indicator view is shown. The three checks are independent, so an index
     * outside 0..2 leaves every tab unchanged.
     */
    private void selectItem(int position) {
        if (position == 0) {
            shuoming.setTextColor(0xFF22CBDB);
            plan.setTextColor(0xFF9C9C9C);
            teacher.setTextColor(0xFF9C9C9C);
            view_shuoming.setVisibility(View.VISIBLE);
            view_plan.setVisibility(View.INVISIBLE);
            view_teacher.setVisibility(View.INVISIBLE);
        }
        if (position == 1) {
            shuoming.setTextColor(0xFF9C9C9C);
            plan.setTextColor(0xFF22CBDB);
            teacher.setTextColor(0xFF9C9C9C);
            view_shuoming.setVisibility(View.INVISIBLE);
            view_plan.setVisibility(View.VISIBLE);
            view_teacher.setVisibility(View.INVISIBLE);
        }
        if (position == 2) {
            shuoming.setTextColor(0xFF9C9C9C);
            plan.setTextColor(0xFF9C9C9C);
            teacher.setTextColor(0xFF22CBDB);
            view_shuoming.setVisibility(View.INVISIBLE);
            view_plan.setVisibility(View.INVISIBLE);
            view_teacher.setVisibility(View.VISIBLE);
        }
    }
}
