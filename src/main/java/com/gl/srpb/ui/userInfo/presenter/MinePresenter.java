/*
 * Fetches two paged lists for the user in Applications.regNumber, read statistics and integral
 * logs, and passes each page to the attached MineView. Each request runs on the IO scheduler and
 * its callbacks on the Android main thread, so view calls happen on the UI thread. Every callback
 * checks isAttachedView() before touching the view. A returnCode other than "0" is shown as a
 * message instead of data.
 */
package com.gl.srpb.ui.userInfo.presenter;

import com.gl.srpb.Applications;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.IntegralBean;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.userInfo.view.MineView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends RxPresenter<MineView> {

    /***
     * 个人经验值
     */
    public void experiences(int pageIndex)
    {
        // Page size is fixed at 10 here. pageIndex selects the page and goes to the server
        // unchanged.
        RetrofitClient.getInstance().getApiService()
                .getMyReadStatistics(Applications.regNumber, 10, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData<ExperiencesBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        // The disposable goes to addSubscribe only when a view is attached. A
                        // request started with no view is never registered.
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ResponseData<ExperiencesBean> data) {
                        // A null body is dropped, so neither data nor a message reaches the view.
                        if (data == null||!isAttachedView()) return;
                        // returnCode is compared as text, so "0" means success and any other
                        // value, e.g. "1", sends getReturnMsg() to showMsg. Because the literal is
                        // on the left, a null code also lands in the else branch.
                        if("0".equals(data.getReturnCode())){
                            mViewWR.get().experiences(data.getData());
                        }else {
                            mViewWR.get().showMsg(data.getReturnMsg());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        // On failure the progress indicator is hidden here and a fixed retry text
                        // is shown. The error details are not passed to the view.
                        mViewWR.get().hideProgress();
                        mViewWR.get().showMsg("网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }


    /***
     * 个人积分
     */
    public void integrals(int page, int pageSize)
    {
        // Unlike experiences, both the page and the page size come from the caller.
        RetrofitClient.getInstance().getApiService()
                .listIntegralLogs(Applications.regNumber, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData<IntegralBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ResponseData<IntegralBean> data) {
                        if (data == null||!isAttachedView()) return;
                        if("0".equals(data.getReturnCode())){
                            mViewWR.get().integrals(data.getData());
                        }else {
                            mViewWR.get().showMsg(data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().showMsg("网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }
}
