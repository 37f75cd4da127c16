/*
 * Shows a pull-to-refresh timeline of shared jobs and lets a logged-in user open an item's detail
 * screen or toggle its praise. Loading is driven by a type code passed to getAllDate: 0 for the
 * first or forced load, 1 for pull-down refresh and 2 for load more. getAllDate opens a loading
 * dialog, getDataFromServer requests the timeline, and getDate merges the reply into jobList for
 * the adapter. Praise taps change the item locally first and undo the change if the request fails.
 * currentPosition remembers the last tapped item so EventBus messages from other screens can
 * update that row.
 */
package com.gl.srpb.ui.job.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.job.FusionDetailActivity;
import com.gl.srpb.ui.job.adapter.JobShowAdapter;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.mvp.BaseFragment;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.BitmapUtils;
import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.ProgressDialogHelper;
import app.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秀作业的展示页面
 */
public class JobShowFragment extends BaseFragment {


    private SmartRefreshLayout refreshLayout;
    public ImageView img_blankpage;
    private Context context;
    private ConstraintLayout constraint_nodate;


    private JobShowAdapter jobAdapter;
    /**
     * getDate may swap this field for the list from the server, so code has to read the field each
     * time rather than keep an earlier reference.
     */
    private List<ResZpjNBeanResult.DataBean> jobList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressDialogHelper dialogProgressHelper;
    private String regNumber;

    /**
     * Index of the item last tapped in either click handler, and onDataSynEvent applies incoming
     * praise and comment events to this row.
     */
    private int currentPosition = 0;
    /**
     * Registers with EventBus here, and onDestroy unregisters. The no-data placeholder starts
     * visible until getDate hides it once items arrive. Change animations are turned off so
     * notifyItemChanged rebinds a row in place without a cross-fade.
     */
    @Override
    public void bindViews(View view) {
        EventBus.getDefault().register(this);
        img_blankpage = view.findViewById(R.id.img_blankpage);
        img_blankpage.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.tu_zhanwei_contents));
        constraint_nodate = view.findViewById(R.id.constraint_nodate);
        constraint_nodate.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        jobAdapter = new JobShowAdapter(jobList);
        recyclerView.setAdapter(jobAdapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);      //是否启用上拉加载功能
    }




    /**
     * Every load goes through here. The dialog is shown before the request, and each exit of
     * getDataFromServer (both callbacks and its early return) dismisses it.
     */
    public void getAllDate(int type) {
        dialogProgressHelper = DialogUtils.showLoadingDialog(getActivity(), null);
        getDataFromServer(type);
    }

    /**
     * The first load uses type 0, which replaces the whole list.
     */
    @Override
    public void getDateForService() {
        super.getDateForService();
        getAllDate(0);
    }


    @Override
    public void initListeners() {
        // Taps on img_zan or tv_zan go to the child click handler that toggles praise, while taps
        // elsewhere on a row go to the item click handler.
        jobAdapter.addChildClickViewIds(R.id.img_zan, R.id.tv_zan);
        jobAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Without a session, a tap opens login instead of the detail screen.
                if (TextUtils.isEmpty(Applications.sessionKey)) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }else {
                    // currentPosition is set before the detail screen opens so that events sent
                    // back from it update this row, and the same position is also passed as an
                    // extra.
                    currentPosition = position;
                    Intent intent = new Intent(context, FusionDetailActivity.class);
                    intent.putExtra("authorMemberId","" + jobList.get(position).getMemberId());
                    intent.putExtra("jobId",jobList.get(position).getId());
                    intent.putExtra("allowComment",jobList.get(position).getAllowComment());
                    intent.putExtra("fusionCommentAndPraiseFeedbackPosition",position);
                    intent.putExtra("fusionCommentAndPraiseGotoFromKey","fusionCommentAndPraiseGotoFromMyjobfragmentnew");
                    startActivity(intent);
                }
            }
        });
        jobAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (TextUtils.isEmpty(Applications.sessionKey)) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    currentPosition = position;
                    int myPraiseNum = jobList.get(position).getMyPraiseNum();
                    int praiseNum = jobList.get(position).getPraiseNum();
                    int id = jobList.get(position).getId();
                    LogUtils.e("dddddddddd", myPraiseNum + "//" + praiseNum);
                    // Praise is toggled locally before the server answers. With myPraiseNum 0 and
                    // praiseNum 5, the item becomes 1 and 6 and markType 1 is sent; tapping again
                    // gives 0 and 5 with markType 2.
                    if (myPraiseNum == 0) {
                        jobList.get(position).setPraiseNum((praiseNum + 1));
                        jobList.get(position).setMyPraiseNum(1);
                        zanGetServes(id, 1, 1);
                    } else {
                        jobList.get(position).setPraiseNum(praiseNum - 1);
                        jobList.get(position).setMyPraiseNum(0);
                        zanGetServes(id, 1, 2);
                    }
                    jobAdapter.notifyItemChanged(position);
                }

            }
        });
        // Pull-down refresh loads with type 1 and pull-up loads with type 2.
        refreshLayout.setOnRefreshListener(refreshlayout -> loadf(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadHead(refreshlayout));
    }

    private void loadf(RefreshLayout refreshlayout) {
        getAllDate(1);
    }

    private void loadHead(RefreshLayout refreshlayout) {
        getAllDate(2);
    }

    /**
     * Types 0 and 1 send frontJobId 0. Type 2 sends the id of the last loaded item, so if the last
     * id is 120 the request carries "120", and getDate appends the reply.
     */
    private void getDataFromServer(int upORdown) {
        LogUtils.e("fusion", "regNumber = " + regNumber);
        int frontJobId = 0;
        if (upORdown == 2) {
            if (null != jobList && jobList.size() > 0) {
                frontJobId = jobList.get(jobList.size() - 1).getId();
            } else {
                DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                refreshLayout.finishLoadMore();
                return;
            }
        }
        Observable<ResZpjNBeanResult> observable = RetrofitClient.getInstance().getApiService().listTimeline(Applications.sessionKey, "" + frontJobId);
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResZpjNBeanResult>() {
            @Override
            public void onSuccess(ResZpjNBeanResult result) {
                DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                // Refresh and load-more are both finished whatever type was requested, so one
                // callback serves all three types.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                getDate(upORdown, result);
            }

            @Override
            public void onFailure(ExceptionMapper.ApiError e) {
                // On failure the list is left as it was; only the indicators are closed and no
                // message is shown.
                DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * Merges a timeline reply according to its type. Nothing changes when the reply is null, or
     * when code is 0 but data is null or empty. A non-zero code shows a toast only for types 2 and
     * 1, so a failed type 0 load gives no message.
     */
    private void getDate(int type, ResZpjNBeanResult jobList1) {
        if (jobList1 == null) {
            return;
        }
        if (jobList1.getCode() == 0) {
            List<ResZpjNBeanResult.DataBean> data = jobList1.getData();
            if (data != null && data.size() > 0) {
                if (type == 0) {
                    // Type 0 replaces the list instance and hands it to the adapter. Types 1 and 2
                    // then edit that same instance in place, so they only need to notify. Refresh
                    // replaces the items, and load more puts new items at the bottom.
                    jobList = data;
                    jobAdapter.setNewData(jobList);
                } else if (type == 2) {
                    jobList.addAll(data);
                    jobAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    jobList.clear();
                    jobList.addAll(data);
                    jobAdapter.notifyDataSetChanged();
                }
                // The placeholder is hidden only here, and nothing in this class shows it again
                // afterwards.
                if (jobList.size() > 0) {
                    constraint_nodate.setVisibility(View.GONE);
                }
            }
        } else {
            if (type == 2) {
                showToast("没有更多数据了");
            } else if (type == 1) {
                showToast("没有新的数据了");
            }
        }
    }



    /**
     * Sends the praise change for one item: markType 1 adds a praise and 2 removes it, and the
     * caller always passes type 1. The local list was already updated, so success only shows a
     * toast, and a non-zero code shows the server message.
     */
    private void zanGetServes(int id, int type, int markType) {
        Observable<ApiResult> observable = RetrofitClient.getInstance().getApiService().praiseTimeline(id, type, markType);
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getCode() == 0) {
                    if (1 == markType) {
                        DialogUtils.showToastMessage(context, "点赞成功", Toast.LENGTH_SHORT);
                    } else {
                        DialogUtils.showToastMessage(context, "已取消点赞", Toast.LENGTH_SHORT);
                    }
                } else {
                    DialogUtils.showToastMessage(context, result.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(ExceptionMapper.ApiError e) {
                // A failed request undoes the local change. The item is found by id rather than by
                // the tapped position because a refresh may have replaced jobList in the meantime,
                // and if the id is gone nothing changes. A praise that raised praiseNum from 5 to
                // 6 goes back to 5 with myPraiseNum 0.
                for (int i = 0; i < jobList.size(); i++) {
                    ResZpjNBeanResult.DataBean bean = jobList.get(i);
                    if (bean.getId() == id) {
                        if (1 == markType) {
                            bean.setPraiseNum(bean.getPraiseNum() - 1);
                            bean.setMyPraiseNum(0);
                        } else {
                            bean.setPraiseNum(bean.getPraiseNum() + 1);
                            bean.setMyPraiseNum(1);
                        }
                        jobAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is assigned here from the host activity and then read by bindViews, the click
        // handlers and the toasts.
        this.context = getActivity();
        this.regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        return inflater.inflate(R.layout.fragment_myjob_show, container, false);
    }

    /**
     * Applies messages from other screens to the row at currentPosition, which is normally the
     * item last opened. praiseSuccess and caclePrise move the praise count by one,
     * lineCommentSuccess adds one comment, and submitJobSuccess reloads with type 0. The row is
     * redrawn afterwards for any message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent event) {
        LogUtils.e("dddddddd", event.getMessage());
        // 列表中没有当前位置的条目时,只处理刷新
        if (currentPosition >= jobList.size()) {
            if ("submitJobSuccess".equals(event.getMessage())) {
                getAllDate(0);
            }
            return;
        }
        int myPraiseNum = jobList.get(currentPosition).getMyPraiseNum();
        int praiseNum = jobList.get(currentPosition).getPraiseNum();
        LogUtils.e("dddddddddd", myPraiseNum + "//" + praiseNum);
        if ("submitJobSuccess".equals(event.getMessage())) {//提交作业成功
            getAllDate(0);
        }else if ("praiseSuccess".equals(event.getMessage())) {
            jobList.get(currentPosition).setPraiseNum((praiseNum + 1));
            jobList.get(currentPosition).setMyPraiseNum(1);
        } else if ("caclePrise".equals(event.getMessage())) {
            jobList.get(currentPosition).setPraiseNum(praiseNum - 1);
            jobList.get(currentPosition).setMyPraiseNum(0);
        }else if ("lineCommentSuccess".equals(event.getMessage())){
            int commentNum = jobList.get(currentPosition).getCommentNum();
            jobList.get(currentPosition).setCommentNum(commentNum+1);
        }
        jobAdapter.notifyItemChanged(currentPosition);
    }

    /**
     * Plain String events arrive here, apart from MessageEvent. A loginSuccess string reloads with
     * type 0, so items shown before login are replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSynEvent(String s) {
        if ("loginSuccess".equals(s)) {
            getAllDate(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in bindViews; without it EventBus would keep a reference
        // to the destroyed fragment and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }
}
