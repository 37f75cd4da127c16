/*
 * Fetches the user's course list and submits activation codes for the course screen. Each is one
 * Retrofit request that runs on the io scheduler and delivers its result on the Android main
 * thread. Both requests send Applications.sessionKey, so a session must exist before either is
 * called. Every callback checks isAttachedView before touching the view, so a response that
 * arrives after detach is dropped. Code 0 counts as success, any other code shows the server
 * message, and a transport failure shows a fixed network-error text.
 */
package com.gl.srpb.ui.presenter;

import com.gl.srpb.Applications;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.MyCourseListBean;
import com.gl.srpb.ui.view.CourseFragView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 课程Presenter层
 */
public class CourseFragPresenter extends RxPresenter<CourseFragView> {

    /**
     * Loads one page of the user's courses filtered by categoryId and hands the whole
     * MyCourseListBean to setProductListData.
     */
    public void getHomeCourse(final int pageNum, int pagesize, String categoryId) {
        RetrofitClient.getInstance()
                .getApiService()
                .listMyCourses(pageNum, pagesize, categoryId, Applications.sessionKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<MyCourseListBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Hands the disposable to the base presenter so this request is tracked
                        // with the presenter's other subscriptions.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult<MyCourseListBean> result) {
                        // Only code 0 counts as success; for example, code 1 goes to showMsg with
                        // the server's message and leaves the list untouched.
                        if (result.getCode() == 0) {
                            if (isAttachedView()) {
                                mViewWR.get().setProductListData(result.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg("网络请求失败");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends activeCode with the session key. On code 0 the view gets showActiveSuccess with no
     * payload, so the course list is not reloaded by this method.
     */
    public void activeMycode(String activeCode) {
        RetrofitClient.getInstance()
                .getApiService()
                .activateCode(activeCode, Applications.sessionKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        if (apiResult.getCode() == 0) {
                            if (isAttachedView()) {
                                mViewWR.get().showActiveSuccess();
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(apiResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg("网络请求失败");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
