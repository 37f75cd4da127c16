/*
 * Shows the user's experience summary (total value, course, work and share counts) in a list
 * header above a paged list of course entries, all fetched with MinePresenter.experiences(page).
 * The first load, pull-to-refresh and pull-up paging share the page, pageCount and gType fields:
 * gType records which kind of request is pending, and the experiences() callback reads it to
 * append rows, replace them or show the no-data view. bindViews must run before initViews, because
 * the header it inflates is added there. initViews must run before initListeners, because the
 * adapter it creates is used there. Tapping a row opens the detail screen with that course's ids.
 */
package com.gl.srpb.ui.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.ExperiencesliItemBean;
import com.gl.srpb.ui.bean.IntegralBean;
import com.gl.srpb.ui.userInfo.adapter.MyExperiencesAdapter;
import com.gl.srpb.ui.userInfo.presenter.MinePresenter;
import com.gl.srpb.ui.userInfo.view.MineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.LogUtils;
import app.util.SpanTextUtils;
import app.util.StatusBarUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的阅历
 */


public class MyExperiencesActivity extends BaseActivityMvp<MinePresenter> implements MineView {

    /**
     * These public view fields are assigned directly by MyExperiencesActivity_ViewBinding's
     * constructor and set back to null by its unbind().
     */
    @BindView(R.id.rel_title)
    public RelativeLayout relTitle;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.img_gostudy)
    public ImageView img_gostudy;
    @BindView(R.id.rela_nodate)
    public RelativeLayout rela_nodate;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recy)
    public RecyclerView recy;
    /**
     * Inflated in bindViews and handed to the adapter as its header in initViews, so it is null
     * until bindViews has run.
     */
    private FrameLayout headView;
    private MyExperiencesAdapter mAdapter;

    /**
     * The 1-based page last requested: reset to 1 on refresh, raised by loadMore, and lowered
     * again by showMsg when a load-more does not complete.
     */
    private int page = 1;
    /**
     * Total page count from the latest response; it stays 0 until the first response arrives, and
     * loadMore compares the next page against it.
     */
    private int pageCount = 0;
    /**
     * The pending request kind: 0 is the initial load, 1 is load-more and 2 is refresh;
     * experiences() and showMsg branch on it.
     */
    private int gType = 0;
    private RelativeLayout rel_myyueli;
    private TextView tv_all_energy, tv_book_num, tv_share_num, tv_zuopin_num, tv_tigao_energy_msg;
    /**
     * This list is given to the adapter at construction; experiences() mutates it in place and
     * then calls notifyDataSetChanged.
     */
    private List<ExperiencesliItemBean> mList = new ArrayList<>();


    @Override
    public int getContentViewResId() {
        return R.layout.activity_experience;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarUtils.setColor(this, 0xFF5ABBFF);

    }


    //上拉加载
    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the bound check: with pageCount 3 and page 2 it requests page
        // 3, and with page 3 it becomes 4, which exceeds 3 and stops paging.
        page++;
        // Marks the request as load-more, so the callback appends rows and showMsg can roll the
        // page back.
        gType = 1;
        if (page > pageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMoreWithNoMoreData();
            // Load-more stays off until a pull-to-refresh turns it back on in the refresh
            // listener.
            refreshLayout.setEnableLoadMore(false);
        } else {
            mPresenter.experiences(page);
        }
    }


    /**
     * Builds the adapter with the header and wires both refresh gestures; headView must already be
     * inflated by bindViews.
     */
    @Override
    public void initViews() {

        //刷新或者加载数据控件
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);


        //添加头部
        mAdapter = new MyExperiencesAdapter(mList);
        // The header is added before the adapter is attached, so the summary sits above the first
        // course row.
        mAdapter.addHeaderView(headView);
        recy.setAdapter(mAdapter);


        //下拉事件 刷新操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh restarts from page 1, and gType 2 makes the callback clear the old rows
                // before adding the new ones.
                page = 1;
                gType = 2;

                // Re-enables paging that loadMore may have turned off after reaching the last
                // page.
                refreshLayout.setEnableLoadMore(true);
                mPresenter.experiences(page);
            }
        });

        //上拉操作
        refreshLayout.setOnLoadMoreListener((refreshLayout -> loadMore(refreshLayout)));      //加载下一页

    }


    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void bindViews() {

        // The title bar gets its background here; the status bar colour is set separately in
        // onCreate.
        relTitle.setBackgroundResource(R.color.yueli_one_titlejianbian_star);
        //头部
        headView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.include_experiences_header, null);//头布局
        rel_myyueli = headView.findViewById(R.id.rel_myyueli);                //我的阅历背景布局
        tv_all_energy = headView.findViewById(R.id.tv_all_energy);           //阅历总值
        tv_book_num = headView.findViewById(R.id.tv_book_num);           //课程数量
        tv_zuopin_num = headView.findViewById(R.id.tv_zuopin_num);       //作品数量
        tv_share_num = headView.findViewById(R.id.tv_share_num);         //分享数量
        tv_tigao_energy_msg = headView.findViewById(R.id.tv_tigao_energy_msg);


        // Clicks on this header link are routed to this activity's onClick override.
        tv_tigao_energy_msg.setOnClickListener(this);


        //添加布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recy.setLayoutManager(layoutManager);

    }

    /**
     * Issues the first request; page is still 1 and gType 0 from their initial values, so the
     * response is appended as the initial load.
     */
    @Override
    public void getDateForService() {
        super.getDateForService();
        mPresenter.experiences(page);
    }


    /**
     * Uses mAdapter, so initViews must have created it first or this throws NullPointerException.
     */
    @Override
    public void initListeners() {


        //点击条目
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The click position is used directly as an index into mList to read the three ids
                // sent to the detail screen.
                Intent intent = new Intent(context, ExperiencesDetailActiivty.class);
                intent.putExtra("productCourseId", mList.get(position).getProductCourseId());   //课程id
                intent.putExtra("courseTotalValue", mList.get(position).getCourseTotalValue()); //课程总值
                intent.putExtra("moocClassId", mList.get(position).getMoocClassId());   //班级id
                startActivity(intent);
            }
        });

    }

    /**
     * Fills the header from the response; it runs on every experiences() callback, whatever the
     * request kind.
     */
    private void initDate(ExperiencesBean gsonBean) {

        //阅历总值初始化
        int allAmount = Integer.parseInt(gsonBean.getAllPowerValue());
        // The text shrinks as the total grows: 1500 gets size 30, 12000 gets size 24, and 999 or
        // less keeps the layout's size. A non-numeric total makes Integer.parseInt throw
        // NumberFormatException.
        if (allAmount > 999 && allAmount < 10000) {
            tv_all_energy.setTextSize(30);
        } else if (allAmount >= 10000) {
            tv_all_energy.setTextSize(24);
        }

        tv_all_energy.setText(allAmount + "");                   //阅历总值
        tv_book_num.setText(gsonBean.getCourseNum() + "");      //课程数量

        //作品次数
        SpannableStringBuilder zuopinnuamweik = SpanTextUtils.formatWithUnit(gsonBean.getJobNum(), "份", 12);
        tv_zuopin_num.setText(zuopinnuamweik);                                                           //作品数量
        SpannableStringBuilder sharenumm = SpanTextUtils.formatWithUnit(gsonBean.getShareNum(), "次", 12);
        tv_share_num.setText(sharenumm);                                                                 //分享次数
    }


    /**
     * Only the header's tv_tigao_energy_msg is handled here, and the base class's onClick runs
     * first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tigao_energy_msg:
                startActivity(new Intent(context, MyenergyValueActivity.class));
                break;
        }

    }


    /**
     * Called with a message from the presenter. After a load-more it lowers the page again: if
     * page 3 was requested and failed, page returns to 2, so the next pull asks for page 3 again.
     * Both indicators are stopped, whichever one is spinning.
     */
    @Override
    public void showMsg(String msg) {
        if (gType == 1) {
            page--;
        }
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);


    }


    /**
     * These MineView callbacks are not used by this screen.
     */
    @Override
    public void integrals(IntegralBean gsonBean) {

    }

    /**
     * The summary and pageCount are refreshed from every response before the rows are handled
     * according to gType.
     */
    @Override
    public void experiences(ExperiencesBean gsonBean) {

        ExperiencesBean.MyCourseListDataBean listData = gsonBean.getMyCourseListData();        //课程列表

        // Integer.parseInt throws NumberFormatException if the page count is not a plain integer.
        pageCount = Integer.parseInt(listData.getPageCount());              //总页数
        initDate(gsonBean);               //阅历初始化数据

        if (listData.getList() != null && listData.getList().size() > 0) {
            rela_nodate.setVisibility(View.GONE);


            if (gType == 0) {

                mList.addAll(listData.getList());
            } else if (gType == 1) {    //上拉加载
                mList.addAll(listData.getList());
                refreshLayout.finishLoadMore(true);

            } else if (gType == 2) {   //下拉刷新

                // On refresh the old rows are dropped before the first page is added, so the list
                // is not duplicated.
                if (mList != null) {
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                }

                refreshLayout.finishRefresh(true);

                mList.addAll(listData.getList());
            }

            LogUtils.e("dddddddd", mList.size() + "////");
            mAdapter.notifyDataSetChanged();


        } else {


            // Handles an empty page: the initial load shows the no-data view, load-more only stops
            // its indicator, and refresh shows the no-data view only when no rows remain. Existing
            // rows are kept on an empty refresh.
            if (gType == 0) {

                rela_nodate.setVisibility(View.VISIBLE);
            } else if (gType == 1) {

                refreshLayout.finishLoadMore(true);
                showToast("没有更多数据了");
            } else if (gType == 2) {     //下拉刷新


                if (mList == null || mList.size() <= 0) {
                    rela_nodate.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh(true);

                showToast("没有更多数据了");
            }

        }


    }

    /**
     * These remaining MineView callbacks are left empty here.
     */
    @Override
    public void returnStudyStatus(String majorId) {

    }

    @Override
    public void returnMsg(String majorId, String trainingCatBack) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }


    /**
     * The back arrow in the title bar closes the screen; this click is wired by the generated
     * binding class.
     */
    @OnClick({R.id.main_top_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
        }
    }
}
