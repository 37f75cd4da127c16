/*
 * Sends course, audio, lesson and study-component requests through the shared RetrofitClient API
 * service and hands the parsed results to the CourseView reached through mViewWR. The requests
 * share one pattern: some first build a JSON request body, then each subscribes, registers its
 * Disposable with addSubscribe in onStart, and on success checks a status field before calling a
 * view method while isAttachedView() holds. Two response shapes appear: ResData reports success as
 * integer code 0, and ResponseData reports it as the string returnCode "0".
 * getPlayTencentVideoData sends no request and only maps a video resource into player settings.
 * The begin-study and progress saves ignore every callback except onStart.
 */
package com.gl.srpb.ui.course.presenter

import android.util.Log
import app.network.error.ExceptionMapper
import app.net.rx.ApiObserver
import app.net.rx.RetrofitClient
import com.gl.srpb.base.RxPresenter
import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.BasicAssemblyFinishBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.LessionDataBean
import com.gl.srpb.ui.bean.ResData
import com.gl.srpb.ui.bean.ResponseData
import com.gl.srpb.ui.bean.VideoResouceListBean
import com.gl.srpb.ui.course.view.CourseView
import com.gl.srpb.video.bean.TencentVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Presenter for course, audio, lesson and study-component requests. Each request runs on Schedulers.io()
 * and delivers results on the Android main thread.
 */
class CoursePresenter : RxPresenter<CourseView>() {
    /**
     * 课程列表
     */
    fun getCourselist(courseId: String, refresh: Boolean) {
        // Progress is shown before the request is even built, and onSuccess, onFailure and
        // onFinish each hide it again, so hideProgress can run more than once for one request.
        if (isAttachedView()) mViewWR.get()?.showProgress()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("courseId", courseId)
            jsonObject.put("deviceType", "3");
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("AudioVideoPresenter", "jsonObject = $jsonObject")
        val rb = RequestBody.create("application/json;charset=UTF-8".toMediaType(), jsonObject.toString())
        RetrofitClient.getInstance().apiService.getCourseInfo(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<BasicCourseListBean>>() {
                override fun onStart(d: Disposable?) {
                    // addSubscribe comes from RxPresenter; every request in this class registers
                    // its Disposable here before any result is delivered.
                    addSubscribe(d)
                }

                override fun onSuccess(model: ResData<BasicCourseListBean>) {
                    if(isAttachedView()){
                        mViewWR.get()?.hideProgress()
                        if (model.code == 0) {
                            // refresh only picks which view callback gets the same list: true
                            // calls courseRefreshList and false calls courseList.
                            if (refresh) {
                                mViewWR.get()?.courseRefreshList(model.data)
                            } else {
                                mViewWR.get()?.courseList(model.data)
                            }
                        } else {
                            // A non-zero code shows the literal text "-1", not a message from the
                            // response.
                            mViewWR.get()?.showMsg("-1")
                        }
                    }

                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if(isAttachedView()){
                        // Transport failures show a fixed network-error text and never look at the
                        // ApiError details.
                        mViewWR.get()?.showMsg("网络异常")
                        mViewWR.get()?.hideProgress()
                    }

                }

                override fun onFinish() {
                    if (isAttachedView()) mViewWR.get()?.hideProgress()
                }
            })
    }
    /**
     * 音频详情
     */
    fun getAudioDataFromService(productChapterId: String, productCourseHoursId: String) {
        // Both ids go straight to the API service as arguments, and no JSON body is built for this
        // call.
        RetrofitClient.getInstance().apiService.getChineseCharDetail(productChapterId, productCourseHoursId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseData<AudioCourseDetailBean>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(model: ResponseData<AudioCourseDetailBean>) {
                    // Only returnCode "0" reaches the view; any other code is dropped with no
                    // message, and this request never shows a progress indicator.
                    if ("0" == model.returnCode) {
                        if (isAttachedView()) mViewWR.get()?.audioDetail(model.data)
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if (isAttachedView()) mViewWR.get()?.showMsg("网络异常")
                }

                override fun onFinish() {}
            })
    }

    /**
     * 音频课列表
     */
    fun getChapterlist(productType: String) {
        RetrofitClient.getInstance().apiService.getCourseInfoBrief(productType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<BasicCourseListBean>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(model: ResData<BasicCourseListBean>) {
                    // A non-zero code is ignored without a message, so only transport failures
                    // reach showMsg.
                    if (model.code == 0) {
                        if (isAttachedView()) mViewWR.get()?.audioList(model.data)
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if (isAttachedView()) mViewWR.get()?.showMsg("网络异常")
                }

                override fun onFinish() {}
            })
    }

    /**
     * 获取课时列表
     */
    fun getCourseLessonList(specificationId: String, lessonId: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("specificationId", specificationId)
            // lessonId may be null, and org.json's put with a null value removes the key, so the
            // body then carries only specificationId and deviceType.
            jsonObject.put("lessonId", lessonId)
            jsonObject.put("deviceType", "3");
        } catch (e: Exception) {
            // A failing put is only printed, so the request is still sent with whatever keys were
            // already added.
            e.printStackTrace()
        }
        Log.e("AudioVideoPresenter", "jsonObject = $jsonObject")
        val rb = RequestBody.create("application/json;charset=UTF-8".toMediaType(), jsonObject.toString())
        // The JSON is posted as a body of type application/json with UTF-8, built just above.
        RetrofitClient.getInstance().apiService.getBaseLessonInfo(rb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<LessionDataBean>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(model: ResData<LessionDataBean>) {
                    if (model.code == 0) {
                        if (isAttachedView()) mViewWR.get()?.courseLessionList(model.data)
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if (isAttachedView()) mViewWR.get()?.showMsg("网络异常")
                }

                override fun onFinish() {}
            })
    }

    /**
     * 根据组件id获取组件详情数据
     */
    fun getStudyDataFromService(
        specificationId: String,
        lessonId: String,
        linkId: String,
        assemblyId: String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("specificationId", specificationId)
            jsonObject.put("lessonId", lessonId)
            jsonObject.put("linkId",linkId)
            jsonObject.put("assemblyId", assemblyId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("AudioVideoPresenter", "jsonObject = $jsonObject")
        val rb = RequestBody.create("application/json;charset=UTF-8".toMediaType(), jsonObject.toString())
        RetrofitClient.getInstance().apiService.getBaseAssemblyInfo(rb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<BasicCourseDetailBean>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                    // Unlike getCourselist, the progress indicator starts in onStart, after the
                    // Disposable has been registered.
                    if (isAttachedView()) mViewWR.get()?.showProgress()
                }

                override fun onSuccess(data: ResData<BasicCourseDetailBean>?) {
                    // A null response returns before hideProgress, so the indicator is then left
                    // to the hide in onFinish.
                    if (data == null) return
                    if (isAttachedView()) mViewWR.get()?.hideProgress()
                    if (data.code == 0) {
                        if (isAttachedView()) mViewWR.get()?.studyComponentData(data.data)
                    } else {
                        // A non-zero code shows the server's own msg text rather than a fixed
                        // string.
                        if (isAttachedView()) mViewWR.get()?.showMsg(data.msg)
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if (isAttachedView()) {
                        mViewWR.get()?.hideProgress()
                        mViewWR.get()?.showMsg("网络异常")
                    }
                }

                override fun onFinish() {
                    if (isAttachedView()) mViewWR.get()?.hideProgress()
                }
            })
    }


    //获取视频播放的数据
    fun getPlayTencentVideoData(
        headVideoData: VideoResouceListBean?,
        studyStudyTotalTime: Int,
        startPlayTime: Int
    ): TencentVideoData? {
        val videoData = TencentVideoData()
        // A null resource yields null instead of a partly filled TencentVideoData, so callers must
        // handle a missing player config.
        if (headVideoData == null) return null
        videoData.appId = 0    //点播账号 id
        videoData.fileId = headVideoData.resourceId  //视频 fileId
        videoData.setpSign(headVideoData.sign)   //视频播放秘钥
        videoData.videoImg = headVideoData.resourceCover  //视频封面图
        // Seconds to milliseconds, computed in Long: 90 becomes 90000.
        videoData.oldWatchTime = studyStudyTotalTime * 1000L //已经观看的视频时长 毫秒
        // Milliseconds to whole seconds by integer division, so the remainder is dropped: 90500
        // becomes 90.
        videoData.startPalyTime = startPlayTime / 1000  //开始播放时间，秒
        videoData.coursewareId = headVideoData.coursewareId
        // completePro is fixed at 0.95 for every video built here.
        videoData.completePro=0.95
        videoData.isLandscapeInit = true//播放器初始化布局模式 全屏还是半屏 true  全屏
        videoData.isStatisticVideoTime = true//是否需要学习时长统计
        videoData.isAutoContinue = true//开启视频续播
        return videoData
    }

    //学院组件开始学习接口
    fun assemblyBeginStudy(
        courseId: String,
        chapterId: String,
        studyStatus: String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("courseId", courseId)
            jsonObject.put("chapterId", chapterId)
            jsonObject.put("studyStatus", studyStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("AudioVideoPresenter", "jsonObject = $jsonObject")
        val rb = RequestBody.create("application/json;charset=UTF-8".toMediaType(), jsonObject.toString())
        // Both the response and any failure are ignored and only the Disposable is kept, so the
        // view never learns whether the start was recorded.
        RetrofitClient.getInstance().apiService.submitCourseStudy(rb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<Any>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                override fun onSuccess(data: ResData<Any>?) {

                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {

                }

                override fun onFinish() {

                }
            })
    }

    //学院组件完成学习接口
    fun assemblyFinishStudy(
        courseId: String,
        chapterId: String,
        studyStatus: String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("courseId", courseId)
            jsonObject.put("chapterId", chapterId)
            jsonObject.put("studyStatus", studyStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("AudioVideoPresenter", "jsonObject = $jsonObject")
        val rb = RequestBody.create("application/json;charset=UTF-8".toMediaType(), jsonObject.toString())
        // The body is the same as in assemblyBeginStudy but goes to finishBasicAssembly, and
        // unlike that call this one drives the progress indicator and reports the outcome.
        RetrofitClient.getInstance().apiService.finishBasicAssembly(rb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResData<BasicAssemblyFinishBean>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                    if (isAttachedView()) mViewWR.get()?.showProgress()
                }

                override fun onSuccess(data: ResData<BasicAssemblyFinishBean>?) {
                    if (data == null) return
                    if (isAttachedView()) mViewWR.get()?.hideProgress()
                    if (data.code == 0) {
                        // assemblyFinishData takes no argument, so the BasicAssemblyFinishBean
                        // payload is not passed on.
                        if (isAttachedView()) mViewWR.get()?.assemblyFinishData()
                    } else {
                        if (isAttachedView()) mViewWR.get()?.showMsg(data.msg)
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError?) {
                    if (isAttachedView()) {
                        mViewWR.get()?.hideProgress()
                        mViewWR.get()?.showMsg("网络异常")
                    }
                }

                override fun onFinish() {
                    if (isAttachedView()) mViewWR.get()?.hideProgress()
                }
            })
    }

    //保存学习进度（章节音视频），ids 为数字串
    fun saveStudyProgress(fileId: String?, productType: String?, productChapterId: String?, playTimeMs: Long, deltaTimeMs: Long) {
        // Each id string is parsed to Long, and null or non-numeric text falls back to 0: "42"
        // sends 42, while "4a" or null sends 0. fileId is also sent unparsed next to its numeric
        // form.
        RetrofitClient.getInstance().apiService.saveVideoProgress(3, fileId?.toLongOrNull() ?: 0, productType?.toLongOrNull() ?: 0,
            productChapterId?.toLongOrNull() ?: 0, fileId, playTimeMs, deltaTimeMs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseData<Any>>() {
                override fun onStart(d: Disposable?) {
                    addSubscribe(d)
                }

                // Every outcome is ignored, so a failed save is lost without notice to the view.
                override fun onSuccess(data: ResponseData<Any>?) {}

                override fun onFailure(msg: ExceptionMapper.ApiError?) {}

                override fun onFinish() {}
            })
    }

}
