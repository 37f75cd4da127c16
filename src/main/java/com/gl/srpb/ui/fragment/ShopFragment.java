/*
 * Hosts a two-page ViewPager, with JobShowFragment at index 0 and BookFriendsCircleFragment at
 * index 1, under two tappable header labels, plus an add button that opens LoginActivity or
 * SubmitJobActivity depending on a stored login value. onCreateCustomerView sets context,
 * bindViews looks up viewPager, and initViews fills the pager. initViews therefore needs both of
 * those to have run first. Tapping a header, or the first-run check in initViews, goes through
 * setTiltleTextState, which both moves the pager and restyles the labels and underline views.
 */
package com.gl.srpb.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.ui.adapter.SelcectPagerAdapter;
import com.gl.srpb.ui.job.SubmitJobActivity;
import com.gl.srpb.ui.job.fragment.BookFriendsCircleFragment;
import com.gl.srpb.ui.job.fragment.JobShowFragment;
import com.gl.srpb.ui.login.LoginActivity;

import app.mvp.BaseFragment;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    private List<Fragment> listFragment;
    private SelcectPagerAdapter frAdapter;
    private ViewPager viewPager;

    @BindView(R.id.tv_rb1)
    public TextView tvRb1;
    @BindView(R.id.view_rb1)
    public View viewRb1;
    @BindView(R.id.tv_rb2)
    public TextView tvRb2;
    @BindView(R.id.view_rb2)
    public View viewRb2;

    private View view;
    private Context context;

    @Override
    public void bindViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        view.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a login stored after the fragment was built is still
                // picked up.
                if (!isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SubmitJobActivity.class));
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        listFragment = new ArrayList<>();
        JobShowFragment fragment = new JobShowFragment();
        listFragment.add(fragment);
        listFragment.add(new BookFriendsCircleFragment());
        // Child fragment manager, so the pages are owned by this fragment rather than by the
        // activity.
        frAdapter = new SelcectPagerAdapter(getChildFragmentManager(), listFragment);
        viewPager.setAdapter(frAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // pages.
        viewPager.setOffscreenPageLimit(2);
        // Runs when either key is missing. Only the second key is written here, so while
        // "fusionMsgIsHave" stays unset the fragment opens on the second page every time initViews
        // runs.
        if (!SpUtils.contains(context, "fusionMsgIsHave") || !SpUtils.contains(context, "correct_student_loadjob_ok_goto_fusionfragment_key")) {
            setTiltleTextState(1);
            SpUtils.putBoolean(context, "correct_student_loadjob_ok_goto_fusionfragment_key", Boolean.TRUE);
        }
    }

    /**
     * True only when "KEY_REG_NUMBER" holds a non-empty string. A missing (null) or "" value
     * counts as logged out.
     */
    public boolean isLogin() {
        String studentLoginSucess = SpUtils.getString(context, "KEY_REG_NUMBER");
        return !TextUtils.isEmpty(studentLoginSucess);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        view = inflater.inflate(R.layout.fragment_zuopinxiu, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.linear_rb1, R.id.linear_rb2})
    public void onViewClicked(View view) {
        // Clicks from any other id fall through and are ignored.
        switch (view.getId()) {
            case R.id.linear_rb1:
                setTiltleTextState(0);
                break;
            case R.id.linear_rb2:
                setTiltleTextState(1);
                break;
        }
    }

    /**
     * State 0 selects page 0 and state 1 selects page 1. The chosen label gets color_333, 18sp and
     * bold, the other gets color_666, 15sp and normal, and only the chosen underline is visible.
     * State 2 greys both labels to color_999 at 17sp and hides both underlines. Any other value
     * changes nothing.
     */
    public void setTiltleTextState(int state) {

        if (state == 0) {
            viewPager.setCurrentItem(0);

            tvRb1.setTextColor(getResources().getColor(R.color.color_333));
            tvRb2.setTextColor(getResources().getColor(R.color.color_666));
            tvRb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvRb2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvRb1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvRb2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            viewRb1.setVisibility(View.VISIBLE);
            viewRb2.setVisibility(View.INVISIBLE);
        } else if (state == 1) {
            viewPager.setCurrentItem(1);

            tvRb2.setTextColor(getResources().getColor(R.color.color_333));
            tvRb1.setTextColor(getResources().getColor(R.color.color_666));
            tvRb2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvRb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvRb2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvRb1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            viewRb2.setVisibility(View.VISIBLE);
            viewRb1.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            // The list built in initViews holds only two fragments, at indices 0 and 1.
            viewPager.setCurrentItem(2);

            tvRb1.setTextColor(getResources().getColor(R.color.color_999));
            tvRb2.setTextColor(getResources().getColor(R.color.color_999));
            tvRb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvRb2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            viewRb1.setVisibility(View.INVISIBLE);
            viewRb2.setVisibility(View.INVISIBLE);
        }
    }
}
