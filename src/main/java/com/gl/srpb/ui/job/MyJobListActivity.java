package com.gl.srpb.ui.job;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.job.adapter.MyJobShowAdapter;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: the member's own works (app/timeline/my_list), paged after the last loaded id, opened
 * from the Mine page. A row opens FusionDetailActivity, where the comments on the work are shown.
 */
public class MyJobListActivity extends BaseActivity {

    private ImageButton main_top_left;
    private TextView main_top_title;
    private TextView tv_no_msg1;
    private RelativeLayout rela_nodate;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private final List<ResZpjNBeanResult.DataBean> list = new ArrayList<>();
    private MyJobShowAdapter adapter;

    @Override
    public int getContentViewResId() {
        // Same title bar, list and empty state as the works-comment list.
        return R.layout.activity_jobcurrent_comment;
    }

    @Override
    public void bindViews() {
        main_top_left = findViewById(R.id.main_top_left);
        main_top_title = findViewById(R.id.main_top_title);
        tv_no_msg1 = findViewById(R.id.tv_no_msg1);
        rela_nodate = findViewById(R.id.rela_nodate);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initViews() {
        main_top_title.setText("我的作品");
        tv_no_msg1.setText("还没有提交作品");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyJobShowAdapter(context, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        main_top_left.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> load(false));
        refreshLayout.setOnLoadMoreListener(layout -> load(true));
        adapter.setOnItemClickListener((a, view, position) -> {
            ResZpjNBeanResult.DataBean item = list.get(position);
            startActivity(new Intent(context, FusionDetailActivity.class)
                    .putExtra("authorMemberId", "" + item.getMemberId())
                    .putExtra("jobId", item.getId())
                    .putExtra("allowComment", item.getAllowComment()));
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_top_left) finish();
    }

    @Override
    public void getDateForService() {
        load(false);
    }

    /**
     * more asks for the page after the last loaded row; otherwise the first page (lastId 0)
     * replaces the rows.
     */
    private void load(boolean more) {
        String lastId = more && !list.isEmpty() ? "" + list.get(list.size() - 1).getId() : "0";
        RetrofitClient.getInstance().getApiService()
                .listMyTimeline(Applications.sessionKey, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResZpjNBeanResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResZpjNBeanResult result) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (result.getCode() != 0) {
                            showToast(result.getMsg());
                            return;
                        }
                        if (!more) list.clear();
                        if (result.getData() != null) list.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        rela_nodate.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        showToast("网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
