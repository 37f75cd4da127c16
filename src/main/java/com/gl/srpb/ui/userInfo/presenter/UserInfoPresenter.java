/*
 * Sends account requests for the user screens and reports each outcome to the attached
 * UserinfoView: profile and password changes, phone and email updates, SMS codes, a logOff call,
 * grade saving, and third-party bind and unbind. Each method passes its values either as separate
 * API arguments or as a JSON body built with org.json and wrapped in an OkHttp RequestBody. It
 * then subscribes on the IO scheduler and observes on the main thread. Results reach the view
 * through modifySuccess, tpBoundSuccess, tpUnbound or returnMsg(code, message), where "-1" marks a
 * network failure.
 */
package com.gl.srpb.ui.userInfo.presenter;

import com.gl.srpb.Applications;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Declares no fields, so each request's data lives only in its method arguments and its anonymous
 * observer. Every call goes through the RetrofitClient singleton's API service.
 */
public class UserInfoPresenter extends RxPresenter<UserinfoView> {

    /***
     * 修改昵称 头像
     */
    public void modifyUserInfo( int type,String nickName,String headPic,String pwd ){
        // If the chosen value is null, org.json's put removes that key, so the body becomes {}.
        JSONObject jsonObject = new JSONObject();
        try {
            // Only one field is sent per call. Type 1 sends nickName, type 2 sends headPic, and
            // any other value, e.g. 0 or 3, sends pwd; the other two arguments are ignored.
            if (type == 1){
                jsonObject.put("nickName",  nickName);
            } else if (type == 2){
                jsonObject.put("headPic",  headPic);
            } else {
                jsonObject.put("pwd",  pwd);
            }

        } catch (Exception e) {
            // The keys are non-null literals, so put is not expected to throw here. If it did, the
            // request would still be sent with whatever keys had been added.
            e.printStackTrace();
        }
        // RequestBody.create encodes the JSON string with the charset named in this media type, so
        // the body goes out as UTF-8 bytes.
        MediaType mediaType = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), mediaType);

        // updateUser receives only the body; no user id or session key is passed as an argument
        // here.
        RetrofitClient.getInstance().getApiService()
                .updateUser( requestBody )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The progress indicator is shown only after the disposable is registered
                        // and only with a view attached. Both onFailure and onFinish hide it
                        // again.
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        // A null result or a detached view ends the callback with nothing sent to
                        // the view.
                        if (t == null||!isAttachedView()) return;
                        // Code 0 means success. Any other code goes to returnMsg as text with the
                        // server message, e.g. 1002 becomes "1002".
                        if (t.getCode() == 0){
                            mViewWR.get().modifySuccess();
                        }else {
                            mViewWR.get().returnMsg(t.getCode() + "", t.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        // The error is logged before the attach check, so it is recorded even when
                        // no view is attached.
                        LogUtils.e("respose_1",error.toString()+ "//" + error.message + "//" + error.code);
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        // "-1" is the code this presenter uses for transport failures. It lets the
                        // view tell them apart from the server codes passed through returnMsg.
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }

    /**
     * 注销账号
     */
    public void cacleAccount(){
        // Unlike the other calls, logOff is keyed by Applications.sessionKey rather than by a user
        // id or a phone number.
        RetrofitClient.getInstance().getApiService()
                .logOff( Applications.sessionKey )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    // Progress is shown while logOff runs and is hidden again in onFailure or
                    // onFinish.
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }
    /**
     * 手机号码验证
     */
    public void getPhoneCanUse(String phone,String type){
        // No progress indicator is shown for this check. The result code goes to returnMsg
        // whatever its value, so the view must read the code itself to act on the phone's status.
        RetrofitClient.getInstance().getApiService()
                .checkUserExist(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if (t == null)return;

                        mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {

                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /***
     * 获取验证码
     */
    public void getPhoneCode( String phone,String type ,String ticket,String randstr){
        // All four values go into one JSON body, so ticket and randstr travel with phone and type
        // to checkAndSendSms.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
            jsonObject.put("ticket", ticket);
            jsonObject.put("randstr", randstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), mediaType);
        RetrofitClient.getInstance().getApiService()
                .checkAndSendSms( requestBody )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        // Every server reply, success or not, goes to returnMsg with its code as
                        // text. There is no modifySuccess path for sending a code.
                        mViewWR.get().returnMsg(apiResult.getCode()+"",apiResult.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }

    /***
     * 修改用户密码
     */
    public void modifyPwd( String userId,String actPwd,String newPwd ,final String pwd){
                         // Arguments reach modifyPassword in the order userId, actPwd, newPwd, the
                         // fixed "1.1", pwd. Reordering them changes what the server receives in
                         // each position.
                         RetrofitClient.getInstance().getApiService()
                .modifyPassword(userId, actPwd, newPwd, "1.1", pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        // Appending "" turns the code into text before the comparison. Code 0
                        // gives "0" and reaches modifySuccess, while e.g. 401 gives "401" and goes
                        // to returnMsg with the server message.
                        if("0".equals(t.getCode()+"")){
                            mViewWR.get().modifySuccess();
                        }else {
                            mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }

    /***
     * 修改用户邮箱
     */
    public void modifyEmail( String phone,String email,String code ){
        // The request carries phone, the fixed "1.1", email and code, in that order.
        RetrofitClient.getInstance().getApiService()
                .modifyUserInfo(phone, "1.1", email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if (t == null||!isAttachedView()) return;
                        if ("0".equals(t.getCode()+"")){
                            mViewWR.get().modifySuccess();
                        } else {
                            mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        LogUtils.e("respose_1",error.toString()+ "//" + error.message + "//" + error.code);
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }

    /***
     * 修改用户手机号
     */
    public void modifyPhone( String phone,String smsCode ){
        // This two-argument overload sends phone and smsCode as a JSON body to updatePhone. The
        // four-argument modifyPhone below is chosen by arity and sends plain arguments instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",  phone);
            jsonObject.put("smsCode",  smsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), mediaType);

        RetrofitClient.getInstance().getApiService()
                .updatePhone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if (t == null||!isAttachedView()) return;
                        // The code is compared as a number here, which for an integer code gives
                        // the same result as the "0" text test used in the other methods.
                        if (t.getCode() == 0){
                            mViewWR.get().modifySuccess();
                        }else {
                            mViewWR.get().returnMsg(t.getCode() + "", t.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        LogUtils.e("respose_1",error.toString()+ "//" + error.message + "//" + error.code);
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }

    /***
     * 用户重置密码
     */
    public void resetPwd( String phone,String smsCode,String pwd ){
        // No current password is sent: phone, smsCode and the new pwd go together in one JSON body
        // to forgetPassword.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",  phone);
            jsonObject.put("smsCode",  smsCode);
            jsonObject.put("pwd",  pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), mediaType);

        RetrofitClient.getInstance().getApiService()
                .forgetPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if (t.getCode() == 0){
                            mViewWR.get().modifySuccess();
                        }else {
                            mViewWR.get().returnMsg(t.getCode() + "", t.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                        mViewWR.get().returnMsg("-1","网络不给力，请重试");
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }


    /***
     * 保存最新一次选择的年级
     */
    public void saveGrade( String userId,String grade){
        // Grade saving shows no progress indicator. Success and failure are both reported only
        // through returnMsg.
        RetrofitClient.getInstance().getApiService()
                .saveGrade(userId,grade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResponseData t) {
                        if (isAttachedView()){
                            // The server's returnCode text and returnMsg go to the view unchanged,
                            // with no "0" test in this method.
                            mViewWR.get().returnMsg(t.getReturnCode(),t.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()){
                            mViewWR.get().returnMsg("-1","网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish has nothing to hide, because saveGrade never shows progress.
                        if (!isAttachedView()) return;
                    }
                });
    }



    /**
     * 第三方绑定
     */
    public void tpBound( String openId,
                         String accessToken,
                         String unionId,
                         String nickname,
                         int type,
                         String img,
                         String province,
                         String city,
                         String country,
                         String gender,
                         String loginName,final String useName ){
        // Eleven values are passed through in order, from openId to loginName. useName is not sent
        // to the server: the observer captures it, which is why it is final, and it reaches
        // tpBoundSuccess only when the server reports code 0.
        RetrofitClient.getInstance().getApiService()
                .bindThirdPartyWithProfile(openId, accessToken, unionId,nickname,type,img,province,city,country,gender,loginName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if ("0".equals(t.getCode()+"")){
                            mViewWR.get().tpBoundSuccess(useName);
                        }else {
                            mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()){
                            mViewWR.get().returnMsg("-1","网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                    }
                });
    }


    /***
     * 第三方解绑
     */
    public void tpUnbound( String type,String unionId  ){
        // type arrives here as a String, while tpBound takes type as an int.
        RetrofitClient.getInstance().getApiService()
                .unbindThirdParty(type,unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        // On code 0 the view's tpUnbound() is called with no arguments, so type
                        // and unionId are not handed back to the view. Other codes go to
                        // returnMsg.
                        if ("0".equals(t.getCode()+"")){
                            mViewWR.get().tpUnbound();
                        }else {
                            mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()){
                            mViewWR.get().returnMsg("-1","网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                    }
                });
    }

    /***
     * 绑定手机号
     */

    public void modifyPhone( String account,String phone,String code,String smsCode ){
        // Both a code and an smsCode are sent, in the order account, phone, code, "1.1", smsCode.
        // Progress is shown in onStart and hidden in onFailure or onFinish.
        RetrofitClient.getInstance().getApiService()
                .modifyPhone(account, phone, code, "1.1", smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        if (!isAttachedView()) return;
                        addSubscribe(d);
                        mViewWR.get().showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResult t) {
                        if ("0".equals(t.getCode()+"")){
                            mViewWR.get().modifySuccess();
                        }else {
                            mViewWR.get().returnMsg(t.getCode()+"",t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()){
                            mViewWR.get().hideProgress();
                            mViewWR.get().returnMsg("-1","网络不给力，请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isAttachedView()) return;
                        mViewWR.get().hideProgress();
                    }
                });
    }
}
