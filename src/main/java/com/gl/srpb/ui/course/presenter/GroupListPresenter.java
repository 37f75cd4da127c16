/*
 * Fetches the group list from the API and hands it to the attached view. The request runs on an io
 * thread and results arrive on the Android main thread. The disposable is registered on start. A
 * response code of 0 passes the data to setGroupListData, while any other code and any failure
 * pass a message to showMsg, and nothing reaches the view once it is detached.
 */
package com.gl.srpb.ui.course.presenter;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.GroupalistBean;
import com.gl.srpb.ui.course.view.GroupListView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupListPresenter extends RxPresenter<GroupListView> {


    /**
     * 分组列表
     */
    public void getGroupList() {
        RetrofitClient.getInstance().getApiService()
                .getGroupList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<GroupalistBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Hands the disposable to addSubscribe from RxPresenter, which tracks this
                        // request's subscription.
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(ApiResult<GroupalistBean> data) {
                        // Only code 0 counts as success; a non-zero code shows getMessage()
                        // instead of delivering data.
                        if (data.getCode() == 0) {
                            // Every view call is guarded by isAttachedView before mViewWR.get() is
                            // used.
                            if (isAttachedView()) {
                                mViewWR.get().setGroupListData(data.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(data.getMessage());
                            }
                        }
                    }

                    // Network or mapping errors reach the view as a message.
                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg(e.message);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
