/*
 * Sends the live feature's network requests through the shared Retrofit API service and passes the
 * results to the LiveView held in mViewWR. Each request runs on the io scheduler and is observed
 * on the main thread, and ApiObserver splits the outcome into onStart, onSuccess, onFailure and
 * onFinish. The four fetch methods register their Disposable with addSubscribe, show progress on
 * start and hide it on finish or failure. They deliver data only while a view is attached: a code
 * of 0 goes to the matching view callback, and any other code sends the server message to showMsg.
 * The logging methods sign a parameter map with SignUtils, MD5 the signature with a fixed salt
 * appended, and send both strings with the member id.
 */
package com.gl.srpb.ui.live.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.gl.srpb.R;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ResData;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.dialog.GetCodeDialogFragment;
import com.gl.srpb.ui.live.bean.LiveBackTokenData;
import com.gl.srpb.ui.live.bean.LiveCourseBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.bean.PutAnswerCodeBean;
import com.gl.srpb.ui.live.view.LiveView;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.SignUtils;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LivePresenter extends RxPresenter<LiveView> {

    /**
     * Fetches the playback token for a room; with code 0 the token string goes to
     * liveBackTokenData.
     */
    public void getLiveBackToken(String roomId) {
        RetrofitClient.getInstance().getApiService().getLiveBackToken(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LiveBackTokenData>(){

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        LogUtils.e("respose_1",apiError.toString()+"//"+apiError.message+"//"+apiError.code);
                        if (isAttachedView()){
                            mViewWR.get().hideProgress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAttachedView()) {
                            mViewWR.get().hideProgress();
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // If no view is attached when the request starts, the disposable is not
                        // registered and no progress shows, but the request still runs; later
                        // callbacks check attachment again before touching the view.
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(LiveBackTokenData resData) {
                        if (resData != null) {
                            if (isAttachedView()) {
                                if (resData.getCode() == 0) {
                                    mViewWR.get().liveBackTokenData(resData.getData());
                                } else {
                                    mViewWR.get().showMsg(resData.getMsg());
                                }
                            }
                        }
                    }
                });
    }



    /**
     * Requests the live course list for the given number; the context argument is not used. With
     * code 0 the LiveContentListBean goes to homeData, which fills the fragment's list.
     */
    public void getHomeNewData(Context context, String number) {
        RetrofitClient.getInstance().getApiService().listLiveCourses(number).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<LiveCourseBean>(){

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        LogUtils.e("respose_1",apiError.toString()+"//"+apiError.message+"//"+apiError.code);
                        if (isAttachedView()){
                            mViewWR.get().hideProgress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAttachedView()) {
                            mViewWR.get().hideProgress();
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();

                    }

                    @Override
                    public void onSuccess(LiveCourseBean resData) {
                        if (resData != null) {
                            if (isAttachedView()) {
                                if (resData.getCode() == 0) {
                                    mViewWR.get().homeData(resData.getData());
                                } else {
                                    mViewWR.get().showMsg(resData.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a JSON body with specificationId, lessonId and a fixed deviceType of "3". A failure
     * while adding fields is only printed, and the request is still sent with whatever fields were
     * added.
     */
    public void getLiveCourseDetail(String specificationId, String lessonId) {
        JSONObject json = new JSONObject();
        try {
            json.put("specificationId", specificationId);
            json.put("lessonId", lessonId);
            json.put("deviceType", "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is sent as raw JSON with a UTF-8 content type rather than as form fields.
        RequestBody body_type = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        RetrofitClient.getInstance().getApiService().getLiveLessonInfo(body_type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResData<LiveCourseDetailBean>>(){
            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {
                LogUtils.e("respose_1",apiError.toString()+"//"+apiError.message+"//"+apiError.code);
                if (isAttachedView()){
                    mViewWR.get().hideProgress();
                }
            }

            @Override
            public void onFinish() {
                if (isAttachedView()) {
                    mViewWR.get().hideProgress();
                }
            }

            @Override
            public void onStart(Disposable d) {
                if (!isAttachedView()) return;
                addSubscribe(d);
                mViewWR.get().showProgress();

            }

            @Override
            public void onSuccess(ResData<LiveCourseDetailBean> resData) {
                if (resData != null) {
                    if (isAttachedView()) {
                        // With code 0 the lesson detail goes to liveCourseDetailData; the ResData
                        // wrapper supplies both the code and the message.
                        if (resData.getCode() == 0) {
                            mViewWR.get().liveCourseDetailData(resData.getData());
                        } else {
                            mViewWR.get().showMsg(resData.getMsg());
                        }
                    }
                }
            }
        });
    }



    /**
     * Requests the signature for entering a room; with code 0 the LiveSignBean goes to
     * liveSignData, where the fragment uses it to enter the room.
     */
    public void getLiveSign(Context context, String roomId) {

        RetrofitClient.getInstance().getApiService().getLiveSignInfo(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResData<LiveSignBean>>(){

            @Override
            public void onSuccess(ResData<LiveSignBean> resData) {
                if (resData != null) {
                    if (isAttachedView()) {
                        if (resData.getCode() == 0) {
                            mViewWR.get().liveSignData(resData.getData());
                        } else {
                            mViewWR.get().showMsg(resData.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {
                LogUtils.e("respose_1",apiError.toString()+"//"+apiError.message+"//"+apiError.code);
                if (isAttachedView()){
                    mViewWR.get().hideProgress();
                }
            }

            @Override
            public void onFinish() {
                if (isAttachedView()) {
                    mViewWR.get().hideProgress();
                }
            }

            @Override
            public void onStart(Disposable d) {
                if (!isAttachedView()) return;
                addSubscribe(d);
                mViewWR.get().showProgress();
            }
        });
    }


    /**
     * Logs a room check with a signed map that holds only roomId. A return code of "600" shows a
     * dialog with the server's message; any other code shows a fixed message through showMsg. Both
     * paths take the view from mViewWR, and the dialog path casts it to FragmentActivity, so the
     * caller's view must be an activity.
     */
    public void putCheckAddRoomData(String roomid, String memberId) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("roomId", roomid);
        // SignUtils is initialised immediately before signing, as it is in every signed request in
        // this class.
        SignUtils.init();
        String sign = SignUtils.sign(parmas);
        // The server receives both the parameter signature and its MD5 digest with the salt
        // appended, so both must come from the same map.
        String md5 = DigestUtils.md5(sign + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().addIntegralCheck(sign, md5, memberId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData>(){

            @Override
            public void onSuccess(ResponseData data) {
                if ("600".equals(data.getReturnCode())) {
                    GetCodeDialogFragment.newInstance(data.getReturnMsg(), R.mipmap.tu_live_getcode_sign, null).show((FragmentActivity) mViewWR.get());
                } else {
                    mViewWR.get().showMsg("\u5df2\u7b54\u5230");
                }
                // Logs the return code after either branch has handled the response.
                LogUtils.e("ddddddddd", data.getReturnCode() + "//");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {
                LogUtils.e("ddddddddd", apiError + "//");
            }

            @Override
            public void onStart(Disposable d) {
                // These logging requests register their disposable without the attachment check
                // and show no progress.
                addSubscribe(d);
            }
        });
    }

    /**
     * Sends the room, admin and user ids unsigned; success, failure and finish are all ignored, so
     * the call's only effect is the server-side record.
     */
    public void putInvitedSpeakersData(String roomid, String adminid, String userId) {
        RetrofitClient.getInstance().getApiService().saveRaiseLog(roomid, adminid, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData>(){

            @Override
            public void onSuccess(ResponseData data) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {

            }

            @Override
            public void onStart(Disposable d) {
                addSubscribe(d);
            }
        });
    }


    /**
     * Signs roomId, action (taken from id) and memberId, then sends the signature, its salted
     * digest and the member id; all responses are ignored.
     */
    public void putEnterLiveRoomData(String roomid, String id, String status, String memberId) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("roomId", roomid);
        parmas.put("action", id + "");
        parmas.put("memberId", memberId);
        SignUtils.init();
        String sign = SignUtils.sign(parmas);
        String md5 = DigestUtils.md5(sign + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().saveRoomEntryLog(sign, md5, memberId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData>(){

            @Override
            public void onSuccess(ResponseData data) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {

            }

            @Override
            public void onStart(Disposable d) {
                addSubscribe(d);
            }
        });
    }


    /**
     * Records an answer for a room, marking isRight by exact string equality. For example, answer
     * "A" with answerLog "A" gives "1", and with "B" gives "0". answer must be non-null because
     * equals is called on it.
     */
    public void saveLiveAnswerMatchlog(String answer, String answerLog, String liveRoomId, String userId, String memberId) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("roomId", liveRoomId);
        parmas.put("userNumber", userId);
        parmas.put("answerLog", answerLog);
        parmas.put("answer", answer);
        parmas.put("isRight", answer.equals(answerLog) ? "1" : "0");
        SignUtils.init();
        String sign = SignUtils.sign(parmas);
        String md5 = DigestUtils.md5(sign + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().saveAnswerMatchLog(sign, md5, memberId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<PutAnswerCodeBean>(){
            @Override
            public void onSuccess(PutAnswerCodeBean data) {
                // A fixed marker message is sent to the view first, before any reward dialog.
                mViewWR.get().showMsg("saveAnswerSuccess");
                // The reward dialog appears only when the response, its data and the integral
                // value are all present and the value is not "0". For example, "5" shows the
                // dialog and "0" does not. As above, the view must be a FragmentActivity for show
                // to work.
                if (data != null && data.getData() != null && data.getData().getIntegralValue() != null && !"0".equals(data.getData().getIntegralValue())) {
                    GetCodeDialogFragment.newInstance("\u5956\u52b1" + data.getData().getIntegralValue() + "\u4e2a\u79ef\u5206", R.mipmap.tu_live_getcode_right, null).show((FragmentActivity) mViewWR.get());
                }
                LogUtils.e("ddddddddd", data.getReturnCode() + "//");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(ExceptionMapper.ApiError apiError) {
                LogUtils.e("ddddddddd", apiError + "//");
            }

            @Override
            public void onStart(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
