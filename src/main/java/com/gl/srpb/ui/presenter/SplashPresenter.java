/*
 * Runs the launch screen. getDataFromSertvice zips the app-index request with the notice request,
 * stores the first notice as the splash ad through SpUtils, and may set
 * Applications.isFirstLaunch. initApp then keeps the splash up for at least one second, asks the
 * view to start the main activity and finishes the activity. checkIsUpdateApp uses the isForce
 * flag to choose between update dialogs and initApp, and downloadUpdateApk runs the APK download
 * through UpgradeHelper. The context must be an Activity, because initApp and installApk cast it.
 */
package com.gl.srpb.ui.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.gl.srpb.Applications;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.noticeDialog.NoticeDialogManager;
import com.gl.srpb.noticeDialog.NoticeRuleBean;
import com.gl.srpb.noticeDialog.NoticeDataBean;
import com.gl.srpb.ui.SplashAdActivity;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.HomeListDataBean;
import com.gl.srpb.ui.bean.InitAppData;
import com.gl.srpb.ui.view.SplashView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.SpUtils;
import app.util.UpgradeHelper;
import app.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

public class SplashPresenter extends RxPresenter<SplashView> {

    private UpgradeHelper updateUtils;
    /**
     * Message codes handled by mHandler: a progress update, success (which installs the APK) and
     * failure (which continues to initApp).
     */
    private static final int DOWNLOAD_UPDATE = 100;
    private static final int DOWNLOAD_SUCCESS = 101;
    private static final int DOWNLOAD_FAIL = 102;
    private String downloadUrl;

    /**
     * SharedPreferences keys under which downLoadAd saves the splash ad and isShowSplashActivity
     * reads it back.
     */
    private static final String SPLASH_AD_LINK = "splash_ad_link";//链接
    private static final String SPLASH_AD_IMGURL = "splash_ad_imgurl";//图片
    private static final String SPLASH_AD_POSTERID = "splash_ad_posterid";//PosterId

    private Context context;
    private NoticeDialogManager noticeDialogManager;
    /**
     * Set when the presenter is constructed; doFailly measures the minimum splash time from this
     * moment.
     */
    private long startTime = System.currentTimeMillis();

    public SplashPresenter(Context context) {
        this.context = context;
        noticeDialogManager = NoticeDialogManager.init().setContext(context).setSceneId("9D7pStCb");
    }

    /**
     * 检查是否需要更新
     */
    public void checkIsUpdateApp(InitAppData appInfo, int isMain) {
        appInfo.getIsNotice();//是否弹窗提示
        String localVersion = appInfo.getMaxNewVersion();//版本号
        String isForce = appInfo.getIsForce();//是否强制更新
        String adviceMsg = appInfo.getAdviceMsg();//升级提示语
        downloadUrl = appInfo.getNewVersionDownloadUrl();
        if (isAttachedView()) {
            // setIsNotice receives the raw isForce value before any dialog is chosen.
            mViewWR.get().setIsNotice(isForce);
        }
        // isForce "2" shows the dialog with type 1 and "1" with type 0. Any other value, including
        // null, means no update: with isMain 1 the user sees an up-to-date message, otherwise
        // startup continues through initApp.
        if ("2".equals(isForce)) {
            if (isAttachedView()) {
                mViewWR.get().showUpdateHintDialog(1, adviceMsg, localVersion);
            }
        } else {
            if ("1".equals(isForce)) {
                if (isAttachedView()) {
                    mViewWR.get().showUpdateHintDialog(0, adviceMsg, localVersion);
                }
            } else {
                if (1 == isMain) {
                    if (isAttachedView()) {
                        mViewWR.get().showMsg("已是最新版本");
                    }
                } else {
                    initApp();
                }
            }
        }
    }


    /**
     * 请求服务器数据
     */
    public void getDataFromSertvice(final int isMain) {

        //合并了服务器请求
        Observable<ApiResult<HomeListDataBean>> getUpdateInfo = RetrofitClient.getInstance().getApiService()
                .getAppIndex("android", "1.0.1");

        // zip waits for both requests and emits one combined value, so a failure in either sends
        // the whole call to onFailure, which still continues startup through initApp.
        Observable<NoticeRuleBean> getNoticeData = noticeDialogManager.getServiceObservable();
        Observable.zip(getUpdateInfo, getNoticeData,
                new BiFunction<ApiResult<HomeListDataBean>, NoticeRuleBean, List<Object>>() {
                    @Override
                    public List<Object> apply(ApiResult<HomeListDataBean> appInfo, NoticeRuleBean noticeRes) {
                        // The pair is packed as a List<Object> with the app result at index 0 and
                        // the notice result at index 1; onSuccess casts by those positions.
                        List<Object> result = new ArrayList<>();
                        result.add(appInfo);
                        result.add(noticeRes);
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<Object>>() {

                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<Object> result) {

                        //判断返回的最高版本是否为1.0.1
                        ApiResult<HomeListDataBean> isFirst = ((ApiResult<HomeListDataBean>) result.get(0));
                        NoticeRuleBean nortice = (NoticeRuleBean) result.get(1);
                        // Only the first notice becomes the splash ad. An empty list passes a
                        // fresh NoticeDataBean, which downLoadAd treats as no ad when its image
                        // URL is null or empty.
                        if (nortice != null && nortice.getCode() == 0 && nortice.getData() != null) {
                            downLoadAd(nortice.getData().isEmpty() ? new NoticeDataBean() : nortice.getData().get(0));
                        }
                        if (isFirst != null && isFirst.getCode() == 0) {
                            if (isFirst.getData() != null) {
                                String isVersion = isFirst.getData().getMaxVersion();
                                // A max version equal to "1.0.1" marks a first launch. For
                                // example, "1.0.2" sets isFirstLaunch to false, and null data
                                // leaves the flag unchanged.
                                if ("1.0.1".equals(isVersion)) {
                                    Applications.isFirstLaunch = true;
                                } else {
                                    Applications.isFirstLaunch = false;
                                }
                            }
                            // initApp runs whatever the app-index code is, so a server error does
                            // not block startup.
                            initApp();
                        } else {
                            initApp();
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        LogUtils.e("dddddddd", e + "///////");
                        initApp();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 保存闪屏广告信息
     *
     * @param bean
     */
    private void downLoadAd(NoticeDataBean bean) {

        // An absent image URL writes empty strings to all three keys, so an ad stored on an
        // earlier launch is not shown again.
        if (bean.getDdImgUrl() == null || bean.getDdImgUrl().equals("")) {
            SpUtils.putString(context, SPLASH_AD_LINK, "");
            SpUtils.putString(context, SPLASH_AD_IMGURL, "");
            SpUtils.putString(context, SPLASH_AD_POSTERID, "");
        } else {
            final String imgurl = bean.getDdImgUrl();
            String link = bean.getUrl();
            SpUtils.putString(context, SPLASH_AD_LINK, link);
            SpUtils.putString(context, SPLASH_AD_IMGURL, imgurl);
            SpUtils.putString(context, SPLASH_AD_POSTERID, bean.getPosterId());
        }
    }


    @Override
    public void detachView() {
        // Detaches first, then releases the notice manager and drops the reference.
        super.detachView();
        if (noticeDialogManager != null) {
            noticeDialogManager.release();
            noticeDialogManager = null;
        }
    }

    @SuppressLint("CheckResult")
    public void downloadUpdateApk() {

        // Uses the URL saved by checkIsUpdateApp, so that method must run first; otherwise url is
        // null.
        String url = downloadUrl;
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

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. It
     * turns download messages into view updates, installation or continued startup.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("CheckResult")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_UPDATE:
                    // Progress arrives in the message Bundle under the keys bytesRead and
                    // contentLength.
                    long bytesRead = msg.getData().getLong("bytesRead");
                    long contentLength = msg.getData().getLong("contentLength");
                    if (isAttachedView()) {
                        mViewWR.get().showDownloadApkProgress(bytesRead, contentLength);
                    }

                    break;
                case DOWNLOAD_SUCCESS:
                    if (isAttachedView()) {
                        mViewWR.get().showMsg("下载成功");
                    }
                    installApk();
                    break;
                case DOWNLOAD_FAIL:
                    if (isAttachedView()) {
                        mViewWR.get().showMsg("下载失败了");
                    }
                    initApp();
                    break;

                default:
                    break;
            }
        }
    };

    public void installApk() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String updateDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "gl" + ".apk";
            File updateFile = new File(updateDir);
            Uri uri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.gl.srpb.fileprovider", updateFile);
            } else {
                uri = Uri.fromFile(updateFile);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            ((Activity) context).startActivityForResult(intent, 0);
        } catch (Exception e) {
            // Any failure, such as a missing provider or a context that is not an Activity, is
            // only printed.
            e.printStackTrace();
        }
    }


    /**
     * 是否是第一次启动
     */
    public void isFirstStart() {
        // Starting the main activity depends on an attached view; without one, nothing is
        // launched.
        if (isAttachedView()) {
            mViewWR.get().startMainActivity();
        }
    }

    /**
     * 如果有闪屏广告，则跳转至闪屏页
     */
    public void isShowSplashActivity() {

        // Reads back what downLoadAd stored. A missing or empty image URL means no ad, so nothing
        // is launched.
        final String url = SpUtils.getString(context, SPLASH_AD_LINK);
        final String imgurl = SpUtils.getString(context, SPLASH_AD_IMGURL);
        final String id = SpUtils.getString(context, SPLASH_AD_POSTERID);
        if (imgurl == null || imgurl.equals("")) {

        } else {
            SplashAdActivity.startSplashAdActivity(context, url, imgurl, id);
        }

    }

    // 保证启动页至少停留1秒
    private void doFailly() {
        // Sleeps the calling thread for the rest of the second. For example, 350 ms after
        // construction it sleeps 650 ms, and at 1000 ms or more it returns at once.
        long end = System.currentTimeMillis();
        long duration = end - startTime;
        if (duration < 1000) {
            SystemClock.sleep(1000 - duration);
        }
    }

    public void initApp() {
        // The order matters: the minimum delay first, then startMainActivity through the view,
        // then finishing the splash activity, which needs the context to be an Activity.
        doFailly();
        isFirstStart();
        ((Activity) context).finish();

    }
}
