/*
 * Builds the login screen's network requests (SMS code, password login, SMS-code login,
 * registration and two third-party logins) and hands each reply back to the LoginView given to the
 * constructor. Every request subscribes on the io scheduler and observes on the main thread, and
 * each onStart passes its Disposable to the view. A login-style reply reaches loginData only with
 * code 0 and non-null data; any other reply shows the server message, and a network failure shows
 * a fixed retry message. attachView and detachView do nothing, so the presenter keeps that view
 * for its whole life.
 */
package com.gl.srpb.ui.login;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.LoginBean;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter implements MvpPresenter {
    /**
     * The only view this presenter reports to; it is set once in the constructor and never
     * cleared, because detachView is empty.
     */
    private LoginView loginView;

    public LoginPresenter(LoginView view) {
        this.loginView = view;
    }

    /**
     * Ignores the view passed in; results always go to the view given to the constructor.
     */
    @Override
    public void attachView(MvpView view) {

    }

    /**
     * Leaves loginView set, so replies keep going to the same view after this call.
     */
    @Override
    public void detachView() {

    }

    /**
     * Requests an SMS code. Unlike the login calls, every server reply goes to returnMsg: code 0
     * to returnMsg("0", msg), which starts the countdown, any other code unchanged to
     * returnMsg(int, msg). A failed request reports code -1 with the fixed retry message.
     */
    public void getPhoneCode(String num, String resType, String ticket, String randStr) {
        // Progress shows before the body is built; onSuccess, onFailure and onFinish each hide it.
        loginView.showProgress();
        JSONObject bean = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with the keys
        // set so far.
        try {
            bean.put("phone", num);
            // type is forwarded unchanged from resType; this method does not check it.
            bean.put("type", resType);
            bean.put("ticket", ticket);
            bean.put("randstr", randStr);


        } catch (Exception e) {
            e.printStackTrace();

        }

        // The body is the JSON object's text, sent as application/json in UTF-8; the other JSON
        // requests build their bodies the same way.
        MediaType JSON = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.Companion.create(bean.toString(), JSON);
        // checkAndSendSms runs on an io thread; observeOn(mainThread) is what lets the callbacks
        // below touch the view directly.
        RetrofitClient.getInstance().getApiService()
                .checkAndSendSms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                               @Override
                               public void onStart(Disposable d) {
                                   // Handing the Disposable to the view lets the view cancel this
                                   // request.
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult result) {
                                   loginView.hideProgress();

                                   if (result.getCode() == 0) loginView.returnMsg("0", result.getMessage());
                                   else loginView.returnMsg(result.getCode(), result.getMessage());
                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   // The error details go only to the log.
                                   LogUtils.e("dddddddddd", apiError + "//");
                                   loginView.returnMsg(-1, "网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   // Hides progress once more when the stream ends, as onSuccess
                                   // and onFailure also do.
                                   loginView.hideProgress();
                               }
                           }
                );
    }

    /**
     * 用户名/手机密码登录
     */
    public void login(String num, String pwd) {
        loginView.showProgress();
        JSONObject bean = new JSONObject();
        try {
            // loginType 2 marks a password login with phone plus pwd, where npLogin sends
            // loginType 1 with smsCode in place of pwd.
            bean.put("loginType", 2);
            bean.put("phone", num);
            // pwd goes into the body exactly as it was passed in.
            bean.put("pwd", pwd);


        } catch (Exception e) {
            e.printStackTrace();

        }

        MediaType JSON = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.Companion.create(bean.toString(), JSON);
        // Password logins go to loginWithCredentials; the reply handling below is repeated in
        // npLogin, register and both third-party logins.
        RetrofitClient.getInstance().getApiService()
                .loginWithCredentials(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<LoginBean>>() {
                               @Override
                               public void onStart(Disposable d) {
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult<LoginBean> result) {
                                   // Progress is hidden before the null check, so it is hidden
                                   // even when the result is null.
                                   loginView.hideProgress();
                                   // A null result stops here, so the view gets neither loginData
                                   // nor a message.
                                   if (result == null) return;
                                   // Both conditions must hold: code 0 with null data, or data
                                   // with code 1, falls to showMsg with whatever message the
                                   // server sent.
                                   if (result.getData() != null && result.getCode() == 0) {
                                       loginView.loginData(result.getData());
                                   } else {
                                       loginView.showMsg(result.getMessage());
                                   }

                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   // The details go only to the log; the user always sees the same
                                   // retry text.
                                   LogUtils.e("dddddddddd", apiError + "///");
                                   loginView.showMsg("网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   loginView.hideProgress();
                               }
                           }
                );
    }


    /**
     * Logs in with a phone number and SMS code (loginType 1) through loginWithSession; the reply
     * is handled as in login.
     */
    public void npLogin(String num, String code) {
        loginView.showProgress();
        JSONObject bean = new JSONObject();
        try {
            bean.put("loginType", 1);
            bean.put("phone", num);
            bean.put("smsCode", code);

        } catch (Exception e) {
            e.printStackTrace();

        }

        MediaType JSON = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.Companion.create(bean.toString(), JSON);
        loginView.showProgress();
        RetrofitClient.getInstance().getApiService()
                .loginWithSession(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<LoginBean>>() {
                               @Override
                               public void onStart(Disposable d) {
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult<LoginBean> result) {
                                   loginView.hideProgress();
                                   if (result == null) return;

                                   if (result.getData() != null && result.getCode() == 0) {
                                       loginView.loginData(result.getData());
                                   } else {
                                       loginView.showMsg(result.getMessage());
                                   }

                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   // Unlike the failure paths of the other calls, this one logs
                                   // nothing.
                                   loginView.showMsg("网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   loginView.hideProgress();
                               }
                           }
                );
    }

    /**
     * 注册
     */
    public void register(String num, String code, String pwd, int roleType) {
        // The body carries roleType as a number alongside phone, smsCode and pwd; unlike the other
        // JSON calls, progress is shown only after the body is built.
        JSONObject bean = new JSONObject();
        try {
            bean.put("roleType", roleType);
            bean.put("phone", num);
            bean.put("smsCode", code);
            bean.put("pwd", pwd);


        } catch (Exception e) {
            e.printStackTrace();

        }

        MediaType JSON = MediaType.Companion.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.Companion.create(bean.toString(), JSON);
        loginView.showProgress();
        RetrofitClient.getInstance().getApiService()
                .register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<LoginBean>>() {
                               @Override
                               public void onStart(Disposable d) {
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult<LoginBean> result) {
                                   loginView.hideProgress();
                                   if (result == null) return;
                                   // A successful registration is reported through loginData, the
                                   // same callback a login uses.
                                   if (result.getData() != null && result.getCode() == 0) {
                                       loginView.loginData(result.getData());
                                   } else {
                                       loginView.showMsg(result.getMessage());
                                   }

                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   LogUtils.e("dddddddd", apiError + "//");
                                   loginView.showMsg("网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   loginView.hideProgress();
                               }
                           }
                );
    }


    /**
     * 第三方登录
     */
    public void tpCheckLogin(String openId, String unionId, String nickName, String icon, String country, String firstRegion, String secondRegion, String access_token, String type, String channel) {
        loginView.showProgress();
        // Writes the first six arguments to the log; access_token and the arguments after it are
        // left out.
        LogUtils.e("dddddddd", openId + "//" + unionId + "//" + nickName + "//" + icon + "//" + country + "//" + firstRegion);
        // Sends the fields as separate arguments to thirdPartyLogin, with no JSON body and no
        // signature, unlike tpCheckWechat.
        RetrofitClient.getInstance().getApiService()
                .thirdPartyLogin(openId, unionId, nickName, icon, country, firstRegion, secondRegion, access_token, type, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<LoginBean>>() {
                               @Override
                               public void onStart(Disposable d) {
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult<LoginBean> result) {
                                   loginView.hideProgress();
                                   if (result == null) return;
                                   // Same rule as login: only code 0 with non-null data counts as
                                   // success.
                                   if (result.getData() != null && result.getCode() == 0) {
                                       loginView.loginData(result.getData());
                                   } else {
                                       loginView.showMsg(result.getMessage());
                                   }
                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   LogUtils.e("dddddddddd", apiError + "//");
                                   loginView.showMsg("网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   loginView.hideProgress();
                               }
                           }
                );
    }


    /**
     * Third-party login with a signed profile; unlike the other calls it never shows progress,
     * though every callback hides it.
     */
    public void tpCheckWechat(String openId, String unionId, String nickName, String icon, int sex, String country, String firstRegion, String secondRegion, String access_token, String type, String channel,String deviceType,String number) {
        // LinkedHashMap keeps entries in the order they are put, so anything in sign that iterates
        // the map sees this order.
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickName", nickName);
        map.put("icon", icon);
        map.put("sex", sex);
        map.put("country", country);
        // Map keys differ from parameter names: firstRegion is signed as province, secondRegion as
        // city, access_token as account and deviceType as deviceId.
        map.put("province", firstRegion);
        map.put("city", secondRegion);
        map.put("account", access_token);
        map.put("type", type);
        map.put("channel", channel);
        map.put("deviceId", deviceType);
        // covered is read from the global Applications.eyeMode at call time; it is signed but is
        // not one of the arguments sent to loginWithProfile.
        map.put("covered", Applications.eyeMode);
        // If sign throws, the request still goes out with sign left as the empty string.
        String sign = "";
        try {
            sign = DigestUtils.sign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // number is sent with the request but was left out of the map that sign received.
        RetrofitClient.getInstance().getApiService()
                .loginWithProfile(openId, unionId, nickName, icon, sex, country, firstRegion, secondRegion, access_token, type, channel,deviceType,number, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<LoginBean>>() {
                               @Override
                               public void onStart(Disposable d) {
                                   loginView.returnDisposable(d);
                               }

                               @Override
                               public void onSuccess(ApiResult<LoginBean> result) {
                                   // hideProgress runs here even though this method never called
                                   // showProgress.
                                   loginView.hideProgress();
                                   if (result == null) return;
                                   if (result.getData() != null && result.getCode() == 0) {
                                       loginView.loginData(result.getData());
                                   } else {
                                       loginView.showMsg(result.getMessage());
                                   }
                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError apiError) {
                                   LogUtils.e("dddddddddd", apiError + "//");
                                   loginView.showMsg("网络不给力，请重试");
                                   loginView.hideProgress();
                               }

                               @Override
                               public void onFinish() {
                                   loginView.hideProgress();
                               }
                           }
                );
    }
}
