package com.gl.srpb.ui;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.fragment.CourseFragment;
import com.gl.srpb.ui.fragment.HomeFragment;
import com.gl.srpb.ui.fragment.MineFragment;
import com.gl.srpb.ui.fragment.ShopFragment;
import com.gl.srpb.ui.presenter.MainPresenter;
import com.gl.srpb.ui.view.MainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import app.collect.StatisticsSaver;
import app.util.SessionHelper;

/**
 * The main screen: four tabs (Home, Course, Works show, Mine), each a fragment made once and then shown or hidden.
 * It is the task's root, so it is not swiped away; while it lives it uploads the usage-statistics file each time
 * StatisticsSaver says a full batch is in it (sticky EventMessage 9001).
 */
public class MainUI extends BaseActivityMvp<MainPresenter> implements MainView {
    private final Fragment[] tabs = new Fragment[4];
    private RadioGroup tabBar;
    private int current = -1;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main_ui;
    }

    @Override
    public void bindViews() {
        tabBar = findViewById(R.id.rg_main_tabs);
    }

    @Override
    public void initViews() {
        setSwipeBackEnable(false);
        showTab(0);
    }

    @Override
    public void intData() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventMessage message) {
        if (message.getCode() == 9001) {
            EventBus.getDefault().removeStickyEvent(message);
            mPresenter.uploadLog(statisticsFile());
        }
    }

    private static File statisticsFile() {
        return new File(StatisticsSaver.statisticsDir, StatisticsSaver.FILE_NAME);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        tabBar.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_tab_home) {
                showTab(0);
            } else if (checkedId == R.id.rb_tab_course) {
                showTab(1);
            } else if (checkedId == R.id.rb_tab_works) {
                showTab(2);
            } else if (checkedId == R.id.rb_tab_mine) {
                showTab(3);
            }
        });
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        } else {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null && i != index) {
                    transaction.hide(tabs[i]);
                }
            }
        }
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new HomeFragment() : index == 1 ? new CourseFragment()
                    : index == 2 ? new ShopFragment() : new MineFragment();
            transaction.add(R.id.fl_main_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /** Logging out clears the saved session and tells the tabs, which then show what they show before a login. */
    @Override
    public void showLogout() {
        SessionHelper.clearUserData(this);
        EventBus.getDefault().post("Logout");
        tabBar.check(R.id.rb_tab_home);
    }

    @Override
    public void uploadSuccess() {
        // The server has the records; the next batches start a new file.
        statisticsFile().delete();
    }
}
