/*
 * Shows the user's points total in a list header above a paged list of point records loaded with
 * MinePresenter.integrals(pageSize, page). Paging only moves forward, because pull-to-refresh is
 * disabled and each response is appended. The empty-state view and divider live inside the header
 * and are toggled from mList's size after each response. Header clicks open the rules page in a
 * web view or show a notice dialog for the mall and exchange entries. bindViews must run before
 * initViews, since initViews uses header views it finds.
 */
package com.gl.srpb.ui.userInfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.IntegralBean;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.userInfo.adapter.MyIntegralAdapter;
import com.gl.srpb.ui.userInfo.presenter.MinePresenter;
import com.gl.srpb.ui.userInfo.view.MineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.mvp.BaseDialog;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.SignUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */

public class MyIntegralActivity extends BaseActivityMvp<MinePresenter> implements MineView {

    @BindView(R.id.main_top_left)
    public ImageButton mainTopLeft;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    public RecyclerView recy;
    private LinearLayout headView;
    private ImageView iv_integral;
    private TextView tv_count, text_rule, tv_integral_mall, tv_exchange_integral;
    private ImageView ivEmpty;
    private RelativeLayout relEmpty;
    private View line;
    /**
     * Sent with every request as the number of records per page.
     */
    private int pageSize = 20;
    private MyIntegralAdapter mAdapter;
    private ArrayList<IntegralBean.ListBean> mList = new ArrayList<>();
    /**
     * Passed as the "url" extra when the rules link is tapped.
     */
    private String integralRul = "https://rules.example/integral_rule.html";

    private int page = 1;
    private int pageCount = 0;

    @Override
    public int getContentViewResId() {

        return R.layout.activity_integral;
    }


    //上拉加载
    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the check: with pageCount 2 and page 2 it becomes 3, which
        // exceeds 2, so load-more is turned off. Nothing in this class turns it back on.
        page++;
        LogUtils.e("ddddddd", "ddddddawqwqw" + page);
        if (page > pageCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        } else {
            mPresenter.integrals(pageSize, page);
        }
    }

    @Override
    public void initViews() {

        //添加刷新或者加载数据控件

        refreshLayout.setEnableLoadMore(true);
        // With refresh off, rows are only ever appended, never replaced.
        refreshLayout.setEnableRefresh(false);


        //添加头部
        iv_integral.setImageBitmap(BitmapUtils.decodeResource(context, R.mipmap.tu_jifen_wode_bg));

        mAdapter = new MyIntegralAdapter(mList);
        mAdapter.addHeaderView(headView);
        recy.setAdapter(mAdapter);


        //上拉加载
        refreshLayout.setOnLoadMoreListener((refreshLayout -> loadMore(refreshLayout)));      //加载下一页
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void bindViews() {

        mainTopTitle.setText("我的积分");

        //头部
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.head_myintegral_layout, null);//头部布局
        iv_integral = headView.findViewById(R.id.iv_integral);          //头部布局背景
        tv_count = headView.findViewById(R.id.tv_count);                //积分数
        text_rule = headView.findViewById(R.id.text_rule);            //积分规则
        tv_integral_mall = headView.findViewById(R.id.tv_integral_mall); //积分商城
        tv_exchange_integral = headView.findViewById(R.id.tv_exchange_integral); //兑换积分

        // The empty placeholder is part of the header, so it shows above the (empty) list rather
        // than replacing it.
        ivEmpty = headView.findViewById(R.id.iv_empty);
        relEmpty = headView.findViewById(R.id.rel_empty);
        line = headView.findViewById(R.id.line);
        ivEmpty.setImageBitmap(BitmapUtils.decodeResource(context, R.mipmap.tu_zhanwei_contents));


        //添加监听
        text_rule.setOnClickListener(this);
        tv_integral_mall.setOnClickListener(this);
        tv_exchange_integral.setOnClickListener(this);

        //添加布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recy.setLayoutManager(layoutManager);
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // Issues the first request with page 1 and the fixed page size.
        mPresenter.integrals(pageSize, page);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.main_top_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any exception from SignUtils is caught and printed, so the click switch below still
        // runs.
        try {
            SignUtils.init();
            SignUtils.check(Applications.regNumber);
        } catch (final Exception e) {
            e.printStackTrace();
            String s = Applications.regNumber;
        }

        switch (v.getId()) {

            case R.id.text_rule:
                startActivity(new Intent(context, JSWebViewActivity.class).putExtra("url", integralRul));
                break;
            // Both entries fall through to the same cancelable notice dialog, whose button
            // callback does nothing.
            case R.id.tv_exchange_integral:      //兑换积分
            case R.id.tv_integral_mall:          //积分商城
                SingleDialogFragment.newInstance("功能开发中，敬请期待", "知道了", "温馨提示", new BaseDialog.ButtonClickListener() {
                    @Override
                    public void OnButtonClicked(BaseDialog fragment) {

                    }
                }).setCanCancel(true).show(this);
                break;

        }

    }


    /**
     * The presenter's progress callbacks map onto the base activity's progress dialog.
     */
    @Override
    public void showProgress() {
        showProgressDialog();

    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();

    }

    /**
     * Stops the load-more indicator and undoes the page increment: a failed request for page 3
     * sets page back to 2, while page 1 stays 1.
     */
    @Override
    public void showMsg(String msg) {

        refreshLayout.finishLoadMore(true);
        if (page > 1) {
            page--;
        }

    }


    @Override
    public void experiences(ExperiencesBean gsonBean) {

    }

    /**
     * Every response overwrites the points total and pageCount, then appends its records. The
     * load-more indicator is stopped whether or not the page had records.
     */
    @Override
    public void integrals(IntegralBean gsonBean) {


        tv_count.setText(gsonBean.getIntegralValue());  //积分数量
        // Integer.parseInt throws NumberFormatException if the page count is not a plain integer.
        pageCount = Integer.parseInt(gsonBean.getPageCount());              //总页数
        List<IntegralBean.ListBean> list = gsonBean.getList();

        if (list != null && list.size() > 0) {

            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(true);

        } else {


            refreshLayout.finishLoadMore(true);
        }

        // The empty state depends on all accumulated rows, not just this page, so an empty later
        // page keeps the list visible.
        if (mList != null && mList.size() > 0) {
            relEmpty.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {

            relEmpty.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }


    }

    /**
     * Ignores majorId and only re-evaluates the empty state from mList.
     */
    @Override
    public void returnStudyStatus(String majorId) {

        if (mList != null && mList.size() > 0) {
            relEmpty.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {

            relEmpty.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }

    }

    @Override
    public void returnMsg(String majorId, String trainingCatBack) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }
}
