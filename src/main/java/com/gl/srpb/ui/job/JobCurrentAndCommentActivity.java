/*
 * Shows a paged list of comments on the member's works, loaded through getMyOpusComments, with
 * SmartRefreshLayout pull-to-refresh and load-more. Both gestures and the first getDateForService
 * call go through getALLBookDataFromServer, which sends the member number and the commentDate
 * cursor and passes the reply to getDate. getDate either replaces the rows (mode 0) or appends to
 * them, then moves commentDate to the last row's date so the next load-more asks for the following
 * page. Tapping a row opens either the job details screen or FusionDetailActivity, depending on
 * the row's timelineId.
 */
package com.gl.srpb.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.error.ExceptionMapper.ApiError;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.BitmapUtils;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SignUtils;
import app.util.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.job.adapter.JobCurAndComAdapter;
import com.gl.srpb.ui.job.bean.ResponseCurrentComBean;
import com.gl.srpb.ui.recymanager.OrderListItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobCurrentAndCommentActivity extends BaseActivity {

    private ImageButton main_top_left;
    private TextView main_top_title;
    private RecyclerView recyclerView;
    private RelativeLayout rela_nodate;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing rows for the adapter; getDate changes this list and then hands it to setNewData, so
     * the adapter always ends up showing this same instance.
     */
    private List<ResponseCurrentComBean.DataBean> list = new ArrayList<>();
    private String token = "";
    /**
     * Member number read from SpUtils; sent both as memberId in the parameter map and as the first
     * argument of getMyOpusComments.
     */
    private String regNumber;
    private JobCurAndComAdapter jobCurAndComAdapter;
    private TextView tv_no_msg1;

    /**
     * Starts empty so the first request fetches the newest page; only refreshData resets it and
     * only getDate advances it.
     */
    private String commentDate = ""; //上一页的最后一个时间


    @Override
    public int getContentViewResId() {
        // Reads the member number and token as a side effect, so both fields are filled whenever
        // the layout id is requested.
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        token = SpUtils.getString(context, "token");
        return R.layout.activity_jobcurrent_comment;
    }

    @Override
    public void initViews() {
        // Uses main_top_title and tv_no_msg1, which are assigned only in bindViews, so bindViews
        // must have run first.
        main_top_title.setText("作品点评");

        ImageView img_no_msg = (ImageView) findViewById(R.id.img_blankpage);
        img_no_msg.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.tu_dianping_blank));
        tv_no_msg1.setText("报名参加 \"会员制系统\" 课程,");
        // The empty-state panel starts visible; only a successful, non-empty reply in getDate
        // hides it, and nothing here shows it again.
        rela_nodate.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new OrderListItemDecoration(context, 20, 16));
        // The adapter is built on the current list instance; getDateForService later swaps the
        // field, but setNewData in getDate points the adapter at the new list.
        jobCurAndComAdapter = new JobCurAndComAdapter(list);
        recyclerView.setAdapter(jobCurAndComAdapter);
    }

    @Override
    public void initListeners() {
        // Routes the back button to onClick below, which finishes the activity.
        main_top_left.setOnClickListener(this);

        //刷新
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(refresh -> refreshData(refresh));

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast("当前网络不可用");
                    refreshLayout.finishLoadMore();
                } else {
                    // Any mode other than 0 appends in getDate; 2 keeps the current rows and
                    // continues from commentDate.
                    getALLBookDataFromServer(2);
                }
            }
        });


        jobCurAndComAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Writes N to the isShowCom preference on every tap, before either branch runs.
                SpUtils.putString(context, "isShowCom", "N");

                ResponseCurrentComBean.DataBean dataBean = list.get(position);
                String categoryId = dataBean.getCategoryId();

                // timelineId must parse as an integer, or parseInt throws; -1 opens the job
                // details screen by MoocStudentJobId, and any other value opens
                // FusionDetailActivity with the author and timeline ids.
                if (Integer.parseInt(dataBean.getTimelineId())== -1){
                    LogUtils.e("job_detail",categoryId+"//");
                    JobCurrentDetailsActivity.startJobDetailsActivity(
                            (Activity) context, dataBean.getMoocStudentJobId(), false, false
                    );
                }else {
                    Intent intent = new Intent(context, FusionDetailActivity.class);
                    intent.putExtra("authorMemberId",dataBean.getAuthorMemberId());
                    intent.putExtra("timelineId",dataBean.getTimelineId());
                    startActivity(intent);
                }

            }
        });

    }


    /**
     * Offline refresh reports failure to the header through finishRefresh(false) and leaves the
     * rows and the cursor unchanged.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("没有网络，请连接网络");
            refreshLayout.finishRefresh(false);
        } else {
            // Passing 0 makes getDate clear the list before adding the reply. commentDate is
            // emptied first, so the request asks for the newest page.
            commentDate = "";
            getALLBookDataFromServer(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.main_top_left:
                finish();
                break;
        }
    }

    @Override
    public void getDateForService() {
        // Starts from a fresh empty list in mode 0; commentDate is not reset here, so the request
        // uses whatever the field holds, which is empty on the first load.
        super.getDateForService();
        list = new ArrayList<>();
        getALLBookDataFromServer(0);
    }

    /**
     * 获取数据
     */
    private void getALLBookDataFromServer(int upORdown) {

        // The dialog is dismissed in both onSuccess and onFailure; onFinish does nothing.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("commentDate", commentDate);
        map.put("memberId", regNumber);
        SignUtils.getInstance();
        String paramsSort = SignUtils.sortParams(map);
        DigestUtils.digest(paramsSort + "SIGN_SALT_PLACEHOLDER", "UTF-8");

        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // getDate can touch views and the adapter directly.
        RetrofitClient
                .getInstance()
                .getApiService()
                .getMyOpusComments(regNumber,commentDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseCurrentComBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Registers the subscription in the inherited disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseCurrentComBean response) {
                        dismissProgressDialog();
                        // Ends both the header and the footer animation, whichever gesture started
                        // the request, then parses the reply.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        getDate(response,upORdown);

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        dismissProgressDialog();
                        // Guarded against null here, unlike in onSuccess; on failure, list and
                        // commentDate keep their values.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Handles a reply by returnCode: "0" with rows updates the list and cursor, "0" with null or
     * empty data changes nothing (rows, cursor and empty panel stay as they were), and any other
     * code shows returnMsg.
     */
    private void getDate(ResponseCurrentComBean body, int upORdown) {
        String returnCode = body.getReturnCode();
        if (returnCode.equals("0")) {
            List<ResponseCurrentComBean.DataBean> data = body.getData();
            if (data != null && data.size() > 0) {
                List<ResponseCurrentComBean.DataBean> dataList = body.getData();

                if (upORdown == 0) { //下拉刷新
                    // Clearing happens only after a non-empty reply, so a refresh that returns no
                    // rows keeps the old rows on screen.
                    list.clear();
                }
                list.addAll(dataList);

                // Saves the first row's commentDate, read after the merge, so when rows are
                // appended it is still the date of the first row loaded earlier.
                SpUtils.putString(context, "commentDate", list.get(0).getCommentDate());
                //获取新的时间
                commentDate = list.get(list.size() - 1).getCommentDate();
                rela_nodate.setVisibility(View.GONE);

                jobCurAndComAdapter.setNewData(list);

            }
        } else {
            showToast(body.getReturnMsg());
        }
    }

    @Override
    public void bindViews() {
        // Fills the fields that initViews and initListeners read; an id missing from the layout
        // leaves its field null.
        main_top_left = (ImageButton) findViewById(R.id.main_top_left);
        main_top_title = (TextView) findViewById(R.id.main_top_title);
        rela_nodate = (RelativeLayout) findViewById(R.id.rela_nodate);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_no_msg1 = (TextView) findViewById(R.id.tv_no_msg1);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }
}
