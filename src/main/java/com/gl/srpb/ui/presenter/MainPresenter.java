/*
 * Uploads a log file as one multipart part and tells the main view when the server accepts it. It
 * follows the same pattern as the other presenters: Retrofit on io, results on the main thread,
 * and the disposable passed to addSubscribe.
 */
package com.gl.srpb.ui.presenter;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.view.MainView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends RxPresenter<MainView> {

    /** Sends the usage-statistics file to the log endpoint as the multipart file "file"; the view hears of success. */
    public void uploadLog(File file) {
        // A missing path or a directory returns quietly without sending a request.
        if (!file.isFile()) {
            return;
        }
        Map<String, RequestBody> data = new HashMap<>();
        // The map key carries the filename into the part header. For app.log the key becomes
        // file"; filename="app.log, which Retrofit places inside name="...", so the server sees
        // name="file"; filename="app.log".
        data.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RetrofitClient.getInstance()
                .getApiService()
                .uploadLog(data, new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResponseData result) {
                        // Only return code "0" with a view attached triggers uploadSuccess; other
                        // codes and failures stay silent.
                        if ("0".equals(result.getReturnCode()) && isAttachedView()) {
                            mViewWR.get().uploadSuccess();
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
}
