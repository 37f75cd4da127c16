/*
 * Posts JSON bodies that identify a practice assembly by four ids: specification, lesson, link and
 * assembly. getPracticesData shows a progress indicator while loading and hides it on finish or
 * failure. It passes the questions to the view only when the code is 0 and the data is non-null.
 * saveAnswer reuses the same four-id object, adds the question id and the chosen answers, and
 * posts it. It stays silent on success and reports only a non-zero code or a failure. Both
 * requests run on the io scheduler, their results are handled on the main thread, and each is
 * registered with addSubscribe.
 */
package com.gl.srpb.ui.course.presenter;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.PracticesListBean;
import com.gl.srpb.ui.bean.ResData;
import com.gl.srpb.ui.course.view.PracticesView;

import org.json.JSONObject;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the questions of a practice assembly and sends each answer back.
 */
public class PracticesPresenter extends RxPresenter<PracticesView> {

    private RequestBody body(JSONObject json) {
        // Serialises the JSON to text and sends it as a UTF-8 JSON request body.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
    }

    private JSONObject assembly(String specificationId, String lessonId, String linkId, String assemblyId) {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null id is left out of the body
        // rather than sent as null.
        try {
            json.put("specificationId", specificationId);
            json.put("lessonId", lessonId);
            json.put("linkId", linkId);
            json.put("assemblyId", assemblyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void getPracticesData(String specificationId, String lessonId, String linkId, String assemblyId) {
        RetrofitClient.getInstance().getApiService().getLiveAssemblyInfo(body(assembly(specificationId, lessonId, linkId, assemblyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResData<PracticesListBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                        // The indicator is shown only once the request has been subscribed and the
                        // view is still attached.
                        if (isAttachedView()) mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ResData<PracticesListBean> data) {
                        if (!isAttachedView() || data == null) return;
                        // Code 0 with null data is treated as an error and shows the server
                        // message.
                        if (data.getCode() == 0 && data.getData() != null) {
                            mViewWR.get().practicesData(data.getData());
                        } else {
                            mViewWR.get().showMsg(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()) {
                            // Hides the indicator on failure as well as in onFinish, so it does
                            // not stay on screen after an error.
                            mViewWR.get().hideProgress();
                            mViewWR.get().showMsg("网络异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAttachedView()) mViewWR.get().hideProgress();
                    }
                });
    }

    /** answerIds: the chosen option ids joined with commas. */
    public void saveAnswer(String specificationId, String lessonId, String linkId, String assemblyId, int questionId, String answerIds) {
        // Starts from the same four ids as the load request, so the answer is tied to that
        // assembly.
        JSONObject json = assembly(specificationId, lessonId, linkId, assemblyId);
        try {
            // questionId is sent as a JSON number; answerIds is sent as a string.
            json.put("questionId", questionId);
            json.put("answerIds", answerIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().getApiService().submitLiveAnswer(body(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResData>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResData data) {
                        // A successful save is silent; only a non-zero code shows the server's
                        // message.
                        if (isAttachedView() && data != null && data.getCode() != 0) mViewWR.get().showMsg(data.getMsg());
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        // A failed submit shows a message only; the answer is not retried.
                        if (isAttachedView()) mViewWR.get().showMsg("答案提交失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
