/*
 * Presenter for a works home screen: it loads pages of a works list, sends like and unlike
 * requests, and loads banner data through a NoticeDialogManager. Every result reaches the view
 * only through mViewWR, and only while isAttachedView is true. Each Rx request runs its network
 * call on the io scheduler and its callbacks on the main thread, and hands its Disposable to
 * addSubscribe in onStart. initNoticeDialogManager must run before banners arrive, and detachView
 * releases that manager before the base class detaches.
 */
package com.gl.srpb.ui.course.presenter

import android.content.Context

import com.gl.srpb.base.RxPresenter
import com.gl.srpb.noticeDialog.BannerDataBean
import com.gl.srpb.noticeDialog.BannerServiceObserver
import com.gl.srpb.noticeDialog.NoticeDialogManager
import com.gl.srpb.ui.bean.PwtcHomeWorksRes
import com.gl.srpb.ui.bean.ResponseData
import com.gl.srpb.ui.course.view.PwtcHomeFragView

import app.net.rx.ApiObserver
import app.net.rx.RetrofitClient
import app.network.error.ExceptionMapper
import app.util.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PwtcHomeFragPresenter(var context: Context) : RxPresenter<PwtcHomeFragView>() {
    /**
     * The Int page is sent as a string. isRefresh is passed back unchanged to loadWorksDataFinish,
     * so the view can tell a refresh from a later page.
     */
    fun getWorksDataFromService(producttype: String, page: Int, isRefresh: Boolean) {
        RetrofitClient.getInstance().apiService
            .listExcellentWorks(producttype, page.toString(), "", "1.0.1")
            .subscribeOn(Schedulers.io())  //被观察者执行线程
            .observeOn(AndroidSchedulers.mainThread()) //被观察者执行完成回调的线程
            .subscribe(object : ApiObserver<PwtcHomeWorksRes>() {
                override fun onStart(d: Disposable?) {
                    LogUtils.e("getWorksDataFromService", "onStart")
                    addSubscribe(d)
                    if (isAttachedView) {
                        mViewWR.get()?.showProgress()
                    }
                }

                override fun onSuccess(data: PwtcHomeWorksRes?) {
                    LogUtils.e("getWorksDataFromService", "onSuccess")
                    // A null body returns before hideProgress, so in that case this callback
                    // leaves the progress indicator showing.
                    if (data == null) return
                    if (isAttachedView) {
                        mViewWR.get()?.hideProgress()
                        // loadWorksDataFinish runs before the returnCode check, so it is called on
                        // both a "0" and a non-zero reply.
                        mViewWR.get()?.loadWorksDataFinish(isRefresh)
                    }
                    // For example, returnCode "0" sends data.data to setWorksListData, while "1"
                    // or null sends returnMsg to showMsg.
                    if ("0" == data.returnCode) {
                        if (isAttachedView) {
                            mViewWR.get()?.setWorksListData(data.data)
                        }
                    } else {
                        if (isAttachedView) {
                            mViewWR.get()?.showMsg(data.returnMsg)
                        }
                    }
                }

                // A transport error shows no message; it only stops the progress indicator and
                // ends the load state.
                override fun onFailure(error: ExceptionMapper.ApiError?) {
                    LogUtils.e("getWorksDataFromService", "onFailure")
                    if (isAttachedView) {
                        mViewWR.get()?.hideProgress()
                        mViewWR.get()?.loadWorksDataFinish(isRefresh)
                    }

                }

                // onFinish repeats the same hideProgress and loadWorksDataFinish calls, so those
                // view methods may run more than once for one request.
                override fun onFinish() {
                    LogUtils.e("getWorksDataFromService", "onFinish")
                    if (isAttachedView) {
                        mViewWR.get()?.hideProgress()
                        mViewWR.get()?.loadWorksDataFinish(isRefresh)
                    }
                }
            })
    }


    /**
     * Stays null until initNoticeDialogManager runs and is set back to null in detachView; the
     * safe calls depend on that.
     */
    private var noticeDialogManager: NoticeDialogManager? = null
    fun initNoticeDialogManager(noticeSceneType: String) {
        noticeDialogManager = NoticeDialogManager.init()
            .setContext(context)
            .setSceneId(noticeSceneType)
            .setBannerServiceObserver(object : BannerServiceObserver() {
                override fun onSuccess(bannerList: List<BannerDataBean>) {
                    if (isAttachedView) {
                        mViewWR.get()?.setBannerData(bannerList)
                    }
                }

                override fun onFailure() {
                    if (isAttachedView) {
                        mViewWR.get()?.showMsg("")
                    }
                }

            })

        // run is called only after the context, scene id and observer are all set on the builder.
        noticeDialogManager?.run()
    }

    /**
     * The outcome reaches the view only through praiseSuccess: true when returnCode is "0", and
     * false for any other code.
     */
    fun praiseWorkService(workId: String, productType: String) {
        RetrofitClient.getInstance().apiService
            .praise(workId, productType)
            .subscribeOn(Schedulers.io())  //被观察者执行线程
            .observeOn(AndroidSchedulers.mainThread()) //被观察者执行完成回调的线程
            .subscribe(object : ApiObserver<ResponseData<Any?>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(data: ResponseData<Any?>?) {
                    if (data == null) return
                    if ("0".equals(data.returnCode)) {
                        if (isAttachedView) {
                            mViewWR.get()?.praiseSuccess(true)
                        }
                    } else if (isAttachedView) {
                        mViewWR.get()?.praiseSuccess(false)
                    }
                }

                // On a transport failure the view gets no praiseSuccess call at all.
                override fun onFailure(error: ExceptionMapper.ApiError?) {
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Works the same way as praiseWorkService but calls cancelPraise and reports through
     * cancelPraiseSuccess.
     */
    fun cancelPraiseWorkService(workId: String, productType: String) {
        RetrofitClient.getInstance().apiService
            .cancelPraise(workId, productType)
            .subscribeOn(Schedulers.io())  //被观察者执行线程
            .observeOn(AndroidSchedulers.mainThread()) //被观察者执行完成回调的线程
            .subscribe(object : ApiObserver<ResponseData<Any?>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(data: ResponseData<Any?>?) {
                    if (data == null) return
                    if ("0".equals(data.returnCode)) {
                        if (isAttachedView) {
                            mViewWR.get()?.cancelPraiseSuccess(true)
                        }
                    } else {
                        if (isAttachedView) {
                            mViewWR.get()?.cancelPraiseSuccess(false)
                        }

                    }
                }

                // As with praising, a transport failure produces no cancelPraiseSuccess call.
                override fun onFailure(error: ExceptionMapper.ApiError?) {
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * The manager is released and cleared before super.detachView. Because the field has just been
     * set to null, the log line always prints null.
     */
    override fun detachView() {
        noticeDialogManager?.release()
        noticeDialogManager = null
        LogUtils.e("pwtc", "noticeDialogManager = $noticeDialogManager")
        super.detachView()
    }
}
