/*
 * Handles app upgrades in two stages. Static checkUpdate reads server-supplied InitAppData,
 * applies a once-per-day tip limit kept in SpUtils, and opens UpdateBagActivity in forced or
 * optional mode. An instance then downloads the APK with ApiClient into a Download folder under
 * the external cache and launches the package installer, reporting through UpgradeCallback.
 * Progress and failure are posted to the main thread; on success the listener sleeps one second
 * and then starts the install.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.network.progress.ApiClient;
import app.network.progress.ProgressListener;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.UpdateBagActivity;
import com.gl.srpb.ui.bean.InitAppData;

import java.io.File;

public class UpgradeHelper {

    /**
     * Request code for the installer's startActivityForResult, which the receiving activity
     * matches on.
     */
    public static final int REQUEST_INSTALL_CODE = 0x1771;
    /**
     * Time of the last accepted download request, used to drop repeats within 500 ms.
     */
    private long lastDownloadTime = 0;
    private UpgradeCallback callback;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    public static final String SHOW_RECORD_KEY = "APP_UPGRADE_RECORD_"+"show";

    public UpgradeHelper(UpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * The download path calls prepare before a download starts, getProgress while it runs, fail on
     * a bad URL or a download error, and gotoInstallApk just before the installer opens.
     */
    public  interface UpgradeCallback {
        void success();
        void fail();
        void paused(int max, int current);
        void getProgress(long max, long current);
        void prepare(int max, int current);
        void gotoInstallApk();
    }


    /**
     * 更新判断方法
     */
    public static boolean checkUpdate(Context context, InitAppData data, int type) {

        if (data == null) return false;
        final String isForce = data.getIsForce();
        final String maxNewVersion = data.getMaxNewVersion();
        final String adviceMsg = data.getAdviceMsg();
        final String newVersionDownloadUrl = data.getNewVersionDownloadUrl();
        String tipsFrequency=data.getTipsFrequency();

        // Type 0 is treated as the automatic check. When tipsFrequency is "1", isTipsSuppressed
        // allows the prompt once per day and records the time it is shown.
        if(type==0&&"1".equals(tipsFrequency)){
            if(isTipsSuppressed(context)){
                return false;
            }
        }

        // isForce "2" opens forced mode (tipsType 1) and "1" opens optional mode (tipsType 0).
        // Both skip the version comparison.
        if(isForce.equals("2")){
            startUpdateActivity(context,adviceMsg,newVersionDownloadUrl,1);
            return true;
        }else if(isForce.equals("1")){
            startUpdateActivity(context,adviceMsg,newVersionDownloadUrl,0);
            return true;
        }else{
            // Otherwise only type 1 compares versions, and it shows a toast when the app is
            // already current.
            if(1==type){
                if (VersionUtils.isNewerThanCurrent(maxNewVersion)) {
                    startUpdateActivity(context,adviceMsg,newVersionDownloadUrl,0);
                    return true;
                }else {
                    DialogUtils.showToastMessage(context, "已是最新版本", Toast.LENGTH_SHORT);
                }
            }
            return false;
        }
    }


    /**
     * This compares "yyyy-MM-dd" strings instead of counting days. Zero means the same calendar
     * day, and a positive value means today sorts after the stored date; the size is a character
     * difference.
     */
    public static int daysSince(long timestamp) {
        String before = TimeUtils.formatDate(timestamp);
        String after = TimeUtils.formatDate(System.currentTimeMillis());
        return after.compareTo(before);
    }


    private void installApkFile(String filename, Context context) {
            if (filename != null && filename.length() > 0) {
                // lastPos is one past the final dot, or 0 when there is no dot. The bound check
                // rejects a name that ends with a dot.
                int lastPos = filename.lastIndexOf(".") + 1;
                if ((lastPos > -1) && (lastPos < filename.length())) {
                    String extension = filename.substring(lastPos).toLowerCase();
                    // Only an "apk" extension, in any case, launches the installer; other names
                    // return silently.
                    switch (extension) {
                        case "apk":
                            File myFile = new File(filename);
                            Uri myUri = Uri.fromFile(myFile);
                            Intent myIntent = new Intent(Intent.ACTION_VIEW);
                            myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // 默认为false
                            boolean grantedUriPermission = false;
                            // android 7.0 安装APK适配
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                grantedUriPermission = true;
                                FileProviderUtils.setFileUri(context, myIntent, "application/vnd.android.package-archive", myFile, grantedUriPermission);
                            } else {
                                myIntent.setDataAndType(myUri, "application/vnd.android.package-archive");
                            }
                            if(callback!=null){
                                callback.gotoInstallApk();
                            }
                            ((Activity) context).startActivityForResult(myIntent, REQUEST_INSTALL_CODE);
                            break;
                    }
                }
            }
       }


    /**
     * 弹框提示升级
     * @param context 上下文对象
     * @param upgradeMsg 升级的提示信息
     * @param downloadUrl 开始下载的url
     * @param type 强制升级 提示升级  提示升级可以忽略掉
     */
    public static void startUpdateActivity(Context context,String upgradeMsg,String downloadUrl,int type){
        // tipsType 1 means forced and 0 means optional, matching how checkUpdate calls this.
        Intent intent = new Intent(context, UpdateBagActivity.class);
        intent.putExtra("upgradeMsg",upgradeMsg);
        intent.putExtra("downloadUrl",downloadUrl);
        intent.putExtra("tipsType",type);
        context.startActivity(intent);
    }


    /**
     * Returns true when the prompt was already shown today. Otherwise, including when the stored
     * value is -1, it saves the current time and returns false, so each false result counts as a
     * showing.
     */
    public static boolean isTipsSuppressed(Context context){
        long last= SpUtils.getLong(context,SHOW_RECORD_KEY);
        if(last==-1){
        }else{
            int days= daysSince(last);
            if(days<=0){
                return true;
            }
        }
        SpUtils.putLong(context,SHOW_RECORD_KEY,System.currentTimeMillis());
        return false;
    }


    /**
     * 下载新的APK并安装
     */
    public void downloadAndInstall(@androidx.annotation.NonNull String url, Context context) {
        long currentTime = System.currentTimeMillis();
        // Taps less than 500 ms after the last accepted call are ignored, and only accepted calls
        // update the timestamp.
        if (currentTime - lastDownloadTime < 500) {
            return;
        }
        lastDownloadTime = System.currentTimeMillis();

        String path = Applications.getInstance().getExternalCacheDir() + "/Download/";

        if (path.length() > 0) {

            // 获取apk文件名

            int lastPos = url.lastIndexOf("/") + 1;
            // The filename is the part after the last "/", and at least two characters must follow
            // it, e.g. ".../app.apk" gives "app.apk". A URL ending in "/" leads to fail.
            if ((lastPos > -1) && (lastPos < (url.length() - 1))) {
                String filename = url.substring(lastPos);

                if (filename.length() > 0) {
                    String localPath = path + filename;
                    File file = new File(localPath);

                    new File(path).mkdirs();
                    // A file already at that path is installed directly, with no new download.
                    if (file.exists()) {
                        installApkFile(localPath, context);
                    } else {
                        if (callback != null) {
                            // prepare(100, 0) starts the progress display at zero before ApiClient
                            // begins with a new listener.
                            callback.prepare(100, 0);
                        }
                        ApiClient.init(new ProgressListener() {
                            @Override
                            public void onSuccess() {
                                try {
                                    // Waits one second on the listener's thread before passing the
                                    // file to installApkFile.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                installApk(UpgradeHelper.this,localPath,context);
                            }

                            // Failures and progress come from the download threads; the callbacks touch views.
                            @Override
                            public void onFail(String msg) {
                                mainThread.post(() -> {
                                    if (getCallback(UpgradeHelper.this) != null) {
                                        getCallback(UpgradeHelper.this).fail();
                                    }
                                });
                            }

                            @Override
                            public void update(long max, long max1, boolean isCompleted) {
                                // update's first two values are forwarded to getProgress as max
                                // and current.
                                mainThread.post(() -> {
                                    if (getCallback(UpgradeHelper.this) != null) {
                                        getCallback(UpgradeHelper.this).getProgress(max, max1);
                                    }
                                });
                            }
                        }).download(url, localPath);
                    }

                } else {
                    if (callback != null) {
                        callback.fail();
                    }
                }

            } else {
                if (callback != null) {
                    callback.fail();
                }
            }

        } else {
            if (callback != null) {
                callback.fail();
            }
        }
    }

    /**
     * installApk and getCallback are static bridges into the private installApkFile and the
     * callback field; they take the helper instance explicitly.
     */
    public static void installApk(UpgradeHelper upgradeHelper,String localPath,Context context) {
        upgradeHelper.installApkFile(localPath,context);
    }

    public static UpgradeCallback getCallback(UpgradeHelper upgradeHelper) {
        return upgradeHelper.callback;
    }
}
