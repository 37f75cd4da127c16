/*
 * Lists the user's classes by calling the API service directly through RetrofitClient instead of
 * through a presenter. The request starts from bindViews, runs on an IO thread and delivers its
 * result on the main thread. The no-data view is shown before the request and hidden once data or
 * a non-"0" return code arrives. On success the number of loaded classes is also stored in SpUtils
 * under "classCount".
 */
package com.gl.srpb.ui.userInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.MyClassCountBean;
import com.gl.srpb.ui.userInfo.adapter.MyClassListAdapter;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MySchoolListActivity extends BaseActivityMvp {

    private MyClassListAdapter myClassListAdapter;

    @BindView(R.id.main_top_title)
    public TextView main_top_title;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.rela_nodate)
    public RelativeLayout rela_nodate;

    /**
     * The rows shown by the adapter; each successful response is appended to it.
     */
    private List<MyClassCountBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_myschool;
    }

    @Override
    public void initViews() {

    }

    /**
     * No presenter is created; all loading happens in getDataFromServer.
     */
    @Override
    public RxPresenter createPresenter() {
        return null;
    }

    /**
     * Sets up the list and starts the request, so each call here triggers a new fetch.
     */
    @Override
    public void bindViews() {

        main_top_title.setText("我的班级");


        // 使用LinearLayoutManager（线性管理器：列表形式）
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //创建适配器
        myClassListAdapter = new MyClassListAdapter(mList);

        //设置适配器
        recyclerView.setAdapter(myClassListAdapter);


        //获取网络上的数据
        getDataFromServer();

    }

    private void getDataFromServer() {
        // The no-data view stays visible if the response is null, empty or fails.
        rela_nodate.setVisibility(View.VISIBLE);
        showProgressDialog();
        RetrofitClient.getInstance().getApiService().listMyClasses(Applications.regNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MyClassCountBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The subscription is added to the disposables collection inherited from
                        // the base activity.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(MyClassCountBean response) {
                        dismissProgressDialog();
                        // The progress dialog is already dismissed, so a null response simply
                        // leaves the no-data view showing.
                        if (response == null) {
                            return;
                        }
                        // Only a return code of "0" counts as success; an empty or missing data
                        // list then also returns early.
                        if (response.getReturnCode().equals("0")) {
                            if (response.getData() == null || response.getData().size() == 0) {
                                return;
                            }

                            rela_nodate.setVisibility(View.GONE);

                            mList.addAll(response.getData());
                            // The stored count covers every row now in mList and is saved as a
                            // string; for example, 3 classes are stored as "3".
                            SpUtils.putString(context, "classCount", mList.size()+"");
                            myClassListAdapter.setNewInstance(mList);
                            myClassListAdapter.notifyDataSetChanged();
                        } else {
                            // A non-"0" code also hides the no-data view, leaving the list
                            // unchanged.
                            rela_nodate.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        // A failure only closes the progress dialog, so the no-data view remains.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void initListeners() {

    }

    /**
     * The back icon is wired by ButterKnife and closes the screen.
     */
    @OnClick({R.id.left_back_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_icon:

                finish();
                break;
        }
    }

    /**
     * These view callbacks are not used by this screen.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void returnMsg(String majorId, String trainingCatBack) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }
}
