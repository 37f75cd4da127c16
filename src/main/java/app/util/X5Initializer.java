/*
 * Sets up the Tencent X5 (TBS) web kernel. init applies loader settings, registers a TbsListener
 * and starts initX5Environment. The success flag is kept in the static mInit, saved to SpUtils
 * under INIT_KEY, and announced on EventBus as CouseStudyEventBus events tagged "tbsDown" for
 * progress and "tbsDownSuccess". Failures call retryInit, which resets the SDK and restarts the
 * kernel download for at most ten counted calls per process, and does nothing once a success has
 * been saved.
 */
package app.util;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.bean.CouseStudyEventBus;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class X5Initializer {

    private X5Initializer() {
        
    }

    /**
     * 初始化默认不使用 x5 内核
     */
    private static boolean mInit = false;

    public static final String TAG = "X5InitUtils";
    private static final String INIT_KEY = "tbs_init_key";

    /**
     * 获取TBS是否加载成功
     */
    public static boolean isInitialized(){
        return mInit;
    }

    /**
     * Counts every retryInit call, even calls that skip the retry, so the limit of ten covers all
     * of them.
     */
    private static int  mInitRetryCount=0;

    public static boolean setInitialized(boolean b) {
        mInit = b;
        return b;
    }


    public static void init() {
        LogUtils.debug(TAG, "=========load  init");
        initSettings();
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Any download result code other than 100 triggers a retry.
                if (i != 100){
                    // 进行重试
                    retryInit();
                }
                LogUtils.debug(TAG, "=========load" + i);
                // 下载完成
            }

            @Override
            public void onInstallFinish(int i) {
                // Install completion marks the kernel as initialized whatever the code is.
                setInitialized(true);

                LogUtils.debug(TAG, "=========finish" + i);
                // 安装完成
            }

            @Override
            public void onDownloadProgress(int i) {
                // Progress is sent as a string under the "tbsDown" tag.
                EventBus.getDefault().post(new CouseStudyEventBus(i+"","tbsDown"));
                LogUtils.debug(TAG, "=========progress" + i);
            }
        });


        QbSdk.initX5Environment(Applications.getInstance(), new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                LogUtils.error(TAG, "X5加载内核完成");
            }

            /**
             * 加载内核是否成功后的回调
             * @param b true：加载成功   false：加载失败
             */
            @Override
            public void onViewInitFinished(boolean b) {
                X5Initializer.setInitialized(b);
                if(isInitialized()){
                    EventBus.getDefault().post(new CouseStudyEventBus("","tbsDownSuccess"));
                }
                LogUtils.error(TAG, "X5加载内核是否成功:" + b);
                // Retries only when loading failed and no background download is running.
                if (!isInitialized()&&!TbsDownloader.isDownloading()){
                    LogUtils.error(TAG, "initFinish");
                    retryInit();
                }
                // Saves the flag that retryInit checks first.
                SpUtils.setBoolean(Applications.getInstance(),INIT_KEY,isInitialized());
            }

        });
    }

    public static boolean retryInit() {


        mInitRetryCount++;
        boolean b=SpUtils.getBoolean(Applications.getInstance(),INIT_KEY);
        // Once a success has been saved in any earlier session, no retry happens and the in-memory
        // flag is returned, which can still be false in this process.
        if(b){
            return mInit;
        }
        LogUtils.error(TAG, "initFinish"+SpUtils.getBoolean(Applications.getInstance(),INIT_KEY));
        LogUtils.error(TAG, mInit + "====" + TbsDownloader.isDownloading());
        if (!mInit && !TbsDownloader.isDownloading()) {
            // X5 没有初始化成功，检测当前是否有后台在下载，如果没有启动后台下载
            if (mInitRetryCount <= 10) {
                // The SDK is reset before the settings are applied again and the download
                // restarts.
                QbSdk.reset(Applications.getInstance());
                initSettings();
                TbsDownloader.startDownload(Applications.getInstance());
            }
        }
        return mInit;
    }

    private static void initSettings() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets the kernel download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
    }
}
