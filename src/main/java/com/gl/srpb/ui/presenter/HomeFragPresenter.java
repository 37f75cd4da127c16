/*
 * Drives the home tab: banner data, the scene's notice pop-ups, grade lookup and saving, the home
 * page payload and an in-app APK download. Each network method subscribes on io, observes on the
 * main thread, registers its disposable through addSubscribe and checks isAttachedView before
 * calling the view. getNoticeList, isShowAdvertising and showAdvertisingDialogNow share the
 * NoticeDialogManager built in the constructor. detachView releases that manager and nulls it, so
 * calling those methods after detach dereferences null. The two getHomeData overloads use
 * different envelopes: ApiResult succeeds on int code 0, and ResponseData on the string "0".
 */
package com.gl.srpb.ui.presenter;

import android.content.Context;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.noticeDialog.NoticeDataBean;
import com.gl.srpb.noticeDialog.NoticeDialogManager;
import com.gl.srpb.noticeDialog.NoticeRuleBean;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.HomeListDataBean;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.view.HomeFragView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.UpgradeHelper;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeFragPresenter extends RxPresenter<HomeFragView> {

    /**
     * Holds the last non-null response from getBannerList and keeps it across calls.
     */
    private NoticeRuleBean noticeDataBean = null;

    /**
     * Context used to build the notice manager and to run the APK download in UpgradeHelper.
     */
    private Context context;
    private NoticeDialogManager noticeDialogManager;
    private UpgradeHelper updateUtils;

    public HomeFragPresenter(Context context) {
        this.context = context;
        // Binds a notice manager to this context and to the fixed scene id that getNoticeList
        // queries.
        noticeDialogManager = NoticeDialogManager.init().setContext(context).setSceneId("g6YFuiCt");
    }

    /**
     * Requests type "1" records from getRpDataByType and passes the list to setInitData as the
     * second argument, with null as the first.
     */
    public void getBannerList(boolean isForceRefresh, String categoryId) {
        RetrofitClient.getInstance()
                .getApiService()
                .getRpDataByType("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<NoticeRuleBean>() {

                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(NoticeRuleBean result) {
                        if (result != null) {
                            noticeDataBean = result;
                            List<NoticeRuleBean.DataBean> dataList = result.getData();
                            // The view is updated only for a non-empty list. A null or empty list
                            // inside a non-null response leaves the view as it was, while a null
                            // response clears it with two nulls.
                            if (dataList != null && dataList.size() > 0 && dataList != null && dataList.size() > 0) {
                                if (isAttachedView()) {
                                    mViewWR.get().setInitData(null, dataList);
                                }
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().setInitData(null, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        // A network failure only hides the progress indicator and shows no
                        // message.
                        if (isAttachedView()) {
                            mViewWR.get().hideProgress();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Home notice pop-ups of scene g6YFuiCt: queued in the notice manager, shown when DialogManager
     * posts "showAdDialog".
     */
    public void getNoticeList(String gradeId) {
        // The observable comes from the notice manager, filtered by gradeId. Failures are ignored,
        // so the home tab works without notices.
        noticeDialogManager.getServiceObservable(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<NoticeRuleBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(NoticeRuleBean result) {
                        // Requires code 0 and a non-null data list. The list is copied into a new
                        // ArrayList before queuing, so later changes to the response list do not
                        // reach the manager's queue.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            isShowAdvertising(new ArrayList<>(result.getData()));
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 是否在屏幕显示广告
     */
    private void isShowAdvertising(List<NoticeDataBean> list) {
        // Notices are queued and the view is told only while a view is attached. With no view, the
        // list is dropped rather than kept for later.
        if (list != null && list.size() > 0) {
            if (isAttachedView()) {
                noticeDialogManager.listNotice.addAll(list);
                mViewWR.get().showAdvertisingDialog(list);
            }
        }
    }

    /**
     * Makes the notice manager process its queued notices. Call it after getNoticeList has filled
     * the queue and before detachView nulls the manager.
     */
    public void showAdvertisingDialogNow() {
        noticeDialogManager.handleDataBean();
    }

    /**
     * Posts the birthday and gradeId and forwards the server's return code and message to
     * returnMsg. A transport failure arrives as code "-1" with a retry message, so the view
     * handles both paths through one method.
     */
    public void saveGrade(String birthday, String gradeId) {
        RetrofitClient.getInstance()
                .getApiService()
                .saveGrade(birthday, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData>() {
                    @Override
                    public void onStart(Disposable d) {
                        // With no view attached, the disposable is not registered with the base
                        // presenter.
                        if (!isAttachedView()) {
                            return;
                        }
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResponseData result) {
                        if (isAttachedView()) {
                            mViewWR.get().returnMsg(result.getReturnCode(),result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().returnMsg("-1","网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) {
                        }
                    }
                });
    }


    /**
     * Loads the grade options. Only return code "0" passes data to setGradeData; other codes show
     * the server message, and failures are only logged.
     */
    public void showGrade(){
        RetrofitClient.getInstance()
                .getApiService()
                .getGrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GradeBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(GradeBean result) {
                        LogUtils.e("ddddddddd",result.getReturnCode()+"//"+result.getReturnMsg());
                        if ("0".equals(result.getReturnCode())) {
                            if (isAttachedView()) {
                                mViewWR.get().setGradeData(result.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(result.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        LogUtils.e("ddddddddd",e+"//");

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Fetches the home payload with the fixed platform "android" and version "1.0.1". Success
     * means int code 0 in the ApiResult envelope.
     */
    public void getHomeData() {
        LogUtils.e("ddddddddd","woq dskfsdlfdslfsd");
        RetrofitClient.getInstance()
                .getApiService()
                .getAppIndex("android","1.0.1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<HomeListDataBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult<HomeListDataBean> result) {
                        LogUtils.e("ddddddddd",result.getCode()+"//"+result.getMessage());
                        if (result.getCode() == 0) {
                            if (isAttachedView()) {
                                mViewWR.get().setHomeData(result.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        LogUtils.e("ddddddddd",e+"//");
                        if (isAttachedView()) {
                            mViewWR.get().showMsg("网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * This category-filtered variant calls getHomePage and uses the ResponseData envelope, where
     * success is the exact string "0". A code such as "00" is therefore treated as an error.
     */
    public void getHomeData(String categoryId) {
        LogUtils.e("ddddddddd","woq dskfsdlfdslfsd");
        RetrofitClient.getInstance()
                .getApiService()
                .getHomePage("1",categoryId,"6.9.6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData<HomeListDataBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResponseData<HomeListDataBean> result) {
                        LogUtils.e("ddddddddd",result.getReturnCode()+"//"+result.getReturnMsg());
                        if ("0".equals(result.getReturnCode())) {
                            if (isAttachedView()) {
                                mViewWR.get().setHomeData(result.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(result.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        LogUtils.e("ddddddddd",e+"//");
                        if (isAttachedView()) {
                            mViewWR.get().showMsg("网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void detachView() {
        // Detaches first, then releases the notice manager and drops the reference so it cannot be
        // reached again through this presenter.
        super.detachView();
        if (noticeDialogManager != null) {
            noticeDialogManager.release();
            noticeDialogManager = null;
        }
    }

    public void downloadUpdateApk( String url) {

        // Each call replaces updateUtils with a new UpgradeHelper. Progress and failure go to the
        // view, while the pause, success and install callbacks take no action in this presenter.
        updateUtils = new UpgradeHelper(new UpgradeHelper.UpgradeCallback() {
            @Override
            public void prepare(int min, int max) {
                if (isAttachedView()) {
                    mViewWR.get().showUpdateProgressDialog();
                }
            }

            @Override
            public void getProgress(long bytesRead, long contentLength) {
                if (isAttachedView()) {
                    // Passes the raw counts, for example 512000 of 2048000 bytes, and leaves any
                    // percentage to the view.
                    mViewWR.get().showDownloadApkProgress(bytesRead, contentLength);
                }
            }

            @Override
            public void paused(int fileSize, int downloadedSize) {

            }

            @Override
            public void success() {

            }

            @Override
            public void fail() {
                if (isAttachedView()) {
                    mViewWR.get().downloadFail();
                }
            }

            @Override
            public void gotoInstallApk() {

            }
        });

        updateUtils.downloadAndInstall(url, context);
    }
}
