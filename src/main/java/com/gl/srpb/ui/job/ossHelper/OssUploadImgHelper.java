/*
 * Uploads local image files one after another to an object storage bucket and hands back the
 * resulting URLs. A caller configures the helper through chained setters, starting with setContext
 * because it creates the disposable container and supplies the Activity used for UI-thread
 * callbacks, then calls runUpload. If no client exists yet, getOssKey fetches temporary STS
 * credentials from the app's API, createOSS builds the client, and runUpload is entered again.
 * ossUpload sends one index and, on success, appends the public URL and moves to the next index
 * until imgSize is reached, then reports allUploadSuccess; a failure stops the chain. release
 * cancels the running task and clears the shared client, context and lists.
 */
package com.gl.srpb.ui.job.ossHelper;

import android.app.Activity;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.ResOSSKeyBean;

import app.network.error.ExceptionMapper.ApiError;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every listener call and every change to the result list is posted through the Activity's
 * runOnUiThread.
 */
public class OssUploadImgHelper {

    /**
     * PLATFORM_TYPE and RESOURCE_TYPE are fixed parameters of the credential request.
     */
    private static final String PLATFORM_TYPE = "android";
    private static final String RESOURCE_TYPE = "pic";
    private static final String TAG = "OssUploadImgHelper";
    //bucket name
    private static final String BUCKET_NAME = "example-bucket";
    /**
     * Sent with the credential request in getOssKey; ImgUploadPurposType holds values for it.
     */
    private String purposeType;

    /**
     * Host the client connects to; unlike ENDPOINT, it is not replaced by the credential response.
     */
    private String pathName = "oss-cn-beijing.aliyuncs.com";
    /**
     * Set from the response's domain name and put in front of each object key to build the URLs
     * handed to allUploadSuccess.
     */
    private String ENDPOINT;
    //在oss中上传到那个目录（文件夹）
    private String UPLOAD_PATH_PREFIX;


    private Context context;
    /**
     * Created only in setContext, and getOssKey adds its subscription here, so setContext has to
     * run before any credential request.
     */
    private CompositeDisposable disposables;
    /**
     * Stays null until credentials arrive; runUpload checks it to decide whether credentials must
     * be fetched first.
     */
    private OSS oss = null;
    /**
     * Handle of the latest put request, kept so release can cancel it.
     */
    private OSSAsyncTask task;

    //上传的所有图片集合
    private List<String> uploadImgList = new ArrayList<>();
    //上传成功的所有图片集合
    private List<String> ossImgPathList = new ArrayList<>();
    /**
     * Number of images to send; the chain ends once the next index equals this value.
     */
    private int imgSize;
    /**
     * Becomes part of every generated object name.
     */
    private String memberId;

    private OssUploadListener ossUploadListener;

    /**
     * Replaces the queue with a single path, or empties it when the path is null or empty; earlier
     * result URLs are cleared in both cases.
     */
    public OssUploadImgHelper setUploadImgPath(String uploadImgPath) {
        if (uploadImgPath == null || "".equals(uploadImgPath)) {
            imgSize = 0;
            uploadImgList = new ArrayList<>();
        } else {
            if (uploadImgList != null && uploadImgList.size() > 0) {
                uploadImgList.clear();
            }
            uploadImgList.add(uploadImgPath);
            imgSize = 1;
        }
        if (ossImgPathList != null) {
            ossImgPathList.clear();
        }
        return this;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes by the caller affect
     * the upload; the count decides how many entries are sent, starting at index 0.
     */
    public OssUploadImgHelper setUploadImgList(List<String> uploadImgList, int imgSize) {
        this.uploadImgList = uploadImgList;
        this.imgSize = imgSize;
        if (ossImgPathList != null) {
            ossImgPathList.clear();
        }
        return this;
    }

    public OssUploadImgHelper setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public OssUploadImgHelper setPurposeType(String purposeType) {
        this.purposeType = purposeType;
        return this;
    }

    /**
     * The context is cast to Activity whenever a callback is posted, so it has to be an Activity;
     * each call also replaces the disposable container.
     */
    public OssUploadImgHelper setContext(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        return this;
    }

    public void setOssUploadListener(OssUploadListener ossUploadListener) {
        this.ossUploadListener = ossUploadListener;
    }

    /**
     * All methods are called on the UI thread; ossSuccess receives the number of images finished
     * so far, counted from 1, not the index.
     */
    public interface OssUploadListener {
        void ossProgress(PutObjectRequest request, long currentSize, long totalSize);

        void ossSuccess(int position);

        void allUploadSuccess(List<String> ossImgPathList);

        void ossKeyFail();

        void ossFailure();
    }

    /**
     * Returns a new helper on each call, so instances share no state.
     */
    public static OssUploadImgHelper getIntent() {
        LogUtils.e(TAG, "initOSSUploadImgHelper");
        return new OssUploadImgHelper();
    }

    /**
     * Whenever the SDK asks for a token, the provider rebuilds it from the same four captured
     * values, so getting new credentials takes another getOssKey call.
     */
    private void createOSS(boolean isUploadImg, String ossAK, String ossSK, String ossToken, String ossExpiration) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    return new OSSFederationToken(ossAK, ossSK, ossToken, ossExpiration);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // The client always uses the pathName endpoint. The server's domain name in ENDPOINT
        // is only used for the returned URLs.
        ClientConfiguration conf = new ClientConfiguration();
        // The system property "srpb.oss" (a URL) sends the uploads through another storage server, such as a local one.
        android.net.Uri local = android.net.Uri.parse(System.getProperty("srpb.oss", ""));
        // Parsing the empty default gives no host, so a proxy is set only when the property holds
        // a URL with a host; a URL without a port passes -1 as the port.
        if (local.getHost() != null) {
            conf.setProxyHost(local.getHost());
            conf.setProxyPort(local.getPort());
        }
        oss = new OSSClient(context, pathName, credentialProvider, conf);
        // true means the setup was started from runUpload, which now runs again with oss set.
        if (isUploadImg) {
            runUpload();
        }
    }

    /**
     * Requests STS credentials on an IO thread and handles the reply on the main thread; a nonzero
     * result code and a transport error both end in ossKeyFail.
     */
    public void getOssKey(boolean isUploadImg) {
        LogUtils.e(TAG, "getOss --- start --" + RESOURCE_TYPE + "//" + PLATFORM_TYPE + "//" + purposeType);
        RetrofitClient.getInstance().getApiService().getOssStsKey(RESOURCE_TYPE, PLATFORM_TYPE, purposeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<ResOSSKeyBean>>() {

                    @Override
                    public void onStart(Disposable d) {
                        // Kept so release, or a later runUpload, can clear a request that is still
                        // pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResult<ResOSSKeyBean> stringApiResult) {
                        LogUtils.e(TAG, "getOss --- onSuccess --" + stringApiResult);
                        // Code 0 means success; ENDPOINT and UPLOAD_PATH_PREFIX are set before
                        // createOSS because uploading may start at once and both values are read
                        // there.
                        if (stringApiResult.getCode() == 0) {
                            ResOSSKeyBean ossKeyBean = stringApiResult.getData();
                            ENDPOINT = ossKeyBean.getDomainName();
                            UPLOAD_PATH_PREFIX = ossKeyBean.getUploadPathPrefix();
                            createOSS(isUploadImg, ossKeyBean.getAccessKeyId(), ossKeyBean.getAccessKeySecret(), ossKeyBean.getSecurityToken(), ossKeyBean.getExpiration());
                        } else {
                            if (ossUploadListener != null) {
                                ossUploadListener.ossKeyFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        LogUtils.e(TAG, "getOss --- onFailure --" + e.toString());
                        if (ossUploadListener != null) {
                            ossUploadListener.ossKeyFail();
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /*** 上传oss*/
    public void ossUpload(final int postion) {
        LogUtils.e(TAG, "ossUpload");
        String imgPath = uploadImgList.get(postion);
        // Name is time in milliseconds, memberId, index and "8.jpg" joined; time 1000, member "42"
        // and index 0 give "10004208.jpg".
        final String ossImgName = System.currentTimeMillis() + memberId + postion + "8.jpg";

        // The prefix is joined with no separator, so any slash has to come from the prefix itself.
        final String imgName = UPLOAD_PATH_PREFIX + ossImgName;

        // Appending "" turns a null path into the string "null" instead of passing null.
        final PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, imgName, imgPath + "");
        // Progress is forwarded to the listener on the UI thread through the Activity.
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                LogUtils.e(TAG, "onProgress oss --- currentSize: " + currentSize + " totalSize: " + totalSize + "/" + postion + "/" + imgName);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ossUploadListener != null) {
                            ossUploadListener.ossProgress(request, currentSize, totalSize);
                        }
                    }
                });
            }
        });

        // The handle is overwritten for each image, so release cancels only the image currently in
        // flight.
        task = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult res) {
                LogUtils.e(TAG, "onSuccess oss --- task_" + imgName + "//_" + postion + "//_" + "//_" + imgSize);
                // pos is both the count of finished images and the next index to send.
                int pos = postion + 1;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ossUploadListener != null) {
                            ossUploadListener.ossSuccess(pos);
                        }
                        // 判断imgPathList 是否为空
                        if (ossImgPathList == null) {
                            ossImgPathList = new ArrayList<>();
                        }
                        // Each stored URL is the response domain, a slash and the object key.
                        ossImgPathList.add(ENDPOINT + "/" + imgName);
                        // Recursing from here starts the next image; with imgSize 1 the first
                        // success goes straight to allUploadSuccess.
                        if (pos < imgSize) {
                            ossUpload(pos);
                        } else {
                            if (ossUploadListener != null) {
                                ossUploadListener.allUploadSuccess(ossImgPathList);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.e(TAG, "onFailure oss ---" + request.toString());

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A failure ends the chain: later images are not tried and no URLs are
                        // delivered.
                        if (ossUploadListener != null) {
                            ossUploadListener.ossFailure();
                        }
                    }
                });

                // 请求异常
                if (request != null) {
                    LogUtils.e(TAG, "RawMessage(request)" + request.toString());
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtils.e(TAG, "RawMessage(clientExcepion)" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e(TAG, "RawMessage(ErrorCode)" + serviceException.getErrorCode());
                    LogUtils.e(TAG, "RawMessage(RequestId)" + serviceException.getRequestId());
                    LogUtils.e(TAG, "RawMessage(HostId)" + serviceException.getHostId());
                    LogUtils.e(TAG, "RawMessage(serviceException)" + serviceException.getRawMessage());

                }
            }
        });


    }

    /**
     * Cancels the image in flight, clears pending credential requests, and drops the context,
     * client and both lists.
     */
    public void release() {
        LogUtils.e(TAG, "release -- 执行 -- ");

        if (context != null) {
            context = null;
        }
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (oss != null) {
            oss = null;
        }
        if (ossImgPathList != null) {
            ossImgPathList.clear();
            ossImgPathList = null;
        }
        if (uploadImgList != null) {
            uploadImgList.clear();
            uploadImgList = null;
        }
    }

    /**
     * With a client it starts at index 0; without one it clears pending requests and fetches
     * credentials, whose success re-enters this method; a null or empty list is only logged and
     * the listener hears nothing.
     */
    public void runUpload() {
        if (oss != null) {
            if (uploadImgList != null && uploadImgList.size() > 0) {
                ossUpload(0);
            } else {
                LogUtils.e(TAG, "run--- 图片集合 ---" + uploadImgList + "/" + (uploadImgList == null ? 0 : uploadImgList.size()));
            }
        } else {
            LogUtils.e(TAG, "run --- oss" + oss);
            if (disposables != null) {
                disposables.clear();
            }
            getOssKey(true);
        }
    }
}
