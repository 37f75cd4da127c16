/*
 * Runs the "about us" screen. It shows the current version and has rows for an update check, a
 * report screen, legal and protocol pages, a web page, the app-market listing and a contact
 * screen. The update path is a chain: clicking rl_layout calls update(), which queries the server.
 * That fills versionNumber, apkName, apkPath and downloadUrl, then posts a message to mHandler,
 * which may show showDialog(). Confirming the dialog calls download(), which either installs an
 * existing APK or downloads it while posting CHANGE_UI progress messages; installApk() then hands
 * the file to the system installer. download() and installApk() depend on those fields, so they
 * only work after a successful update(). onDestroy nulls mHandler, and every sender checks for
 * null before posting.
 */
package com.gl.srpb.ui.set;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.GlProtoActivity;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.bean.InitAppData;
import com.gl.srpb.ui.bean.UpdateVersionBean;

import app.network.error.ExceptionMapper;
import app.network.progress.ApiClient;
import app.network.progress.ProgressListener;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AboutUsActivity extends BaseActivity {
    private RelativeLayout rl_layout,rl_layout_san,rl_layout_si,rl_layout_beian,rl_layout_one,rl_layout_tow;
    private String downloadUrl;
    private String url = "market://details?id=com.gl.srpb\n";
    /**
     * Set to a fixed string in bindViews. It is shown in initViews and sent to the server as the
     * current version.
     */
    private String curVersionNum;
    private String versionNumber;
    //apk的路径
    private String apkPath;
    //apk的名称
    private String apkName = "srpb";
    private TextView tv_splash_plan,tv_author,tv_user_protocol,tvPrivatyProtocol;
    private ImageButton main_top_left;
    private Dialog exitDialog;
    private TextView main_top_title;
    /**
     * handleMessage acts only on MSG_UPDATE_DIALOG, MSG_UPDATE_ENTERHOME and CHANGE_UI; any other
     * what value passes through the switch with no effect.
     */
    public static final int MSG_UPDATE_DIALOG = 1;
    public static final int MSG_UPDATE_ENTERHOME = 2;
    public static final int MSG_SERVER_ERROR = 3;
    public static final int MSG_URL_ERROR = 4;
    public static final int MSG_IO_ERROR = 5;
    public static final int MSG_JSON_ERROR = 6;
    public static final int CHANGE_UI = 8;
    @Override
    public void initViews() {
        // Needs bindViews to have run first, because it reads the views and curVersionNum assigned
        // there.
        main_top_title.setText("关于我们");
        tv_author.setText("当前版本 "+curVersionNum);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity. Messages
     * posted from network or progress callbacks are therefore handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_DIALOG:
                    showDialog();
                    break;
                case MSG_UPDATE_ENTERHOME:
                    showToast("当前版本已经是最新了");
                    break;
                case CHANGE_UI:
                    // Byte counts are integer-divided by 1024. Example: 1,536,000 of 3,072,000
                    // bytes shows "1500 KB /3000 KB".
                    long bytesRead = msg.getData().getLong("bytesRead");
                    long contentLength = msg.getData().getLong("contentLength");
                    tv_splash_plan.setVisibility(View.VISIBLE);
                    tv_splash_plan.setText(bytesRead/1024+" KB /"+contentLength/1024+" KB "+" 正在下载新版本");
                    break;
            }
        }

        ;
    };
    private void showDialog() {
        // Not cancelable, so only the two buttons close it. "是" dismisses it and starts
        // download(); "否" only dismisses.
        exitDialog = new Dialog(AboutUsActivity.this, R.style.dlg_priority);
        LayoutInflater inflater = LayoutInflater.from(AboutUsActivity.this);
        View outerView = inflater.inflate(R.layout.exit_layout,
                null);
        exitDialog.setContentView(outerView);
        exitDialog.setCancelable(false);
        Button btn_cance = (Button) outerView.findViewById(R.id.btn_cancel);
        btn_cance.setText("否");
        Button btn_ok = (Button) outerView.findViewById(R.id.btn_login);
        btn_ok.setText("是");
        TextView tv_wmessage = (TextView) outerView.findViewById(R.id.text);
        tv_wmessage.setText("是否升级新版本!");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        break;
                    case R.id.btn_login:
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        download();
                        break;
                    default:
                        break;
                }
            }
        };
        btn_cance.setOnClickListener(listener);
        btn_ok.setOnClickListener(listener);
        exitDialog.show();
    }

    //向服务器查询最新版本号及新版本的下载地址
    private void update() {
        // A single Message is obtained up front and filled in by whichever callback runs, then
        // posted to mHandler.
        final Message message = Message.obtain();
        RetrofitClient
                .getInstance()
                .getApiService()
                .getAppVersion("android",curVersionNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UpdateVersionBean>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        //当访问失败的时候
                        message.what = MSG_SERVER_ERROR;
                        // mHandler is null once onDestroy has run, so a late failure after the
                        // screen closes posts nothing.
                        if (mHandler != null)
                            mHandler.sendMessage(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                    @Override
                    public void onSuccess(UpdateVersionBean info) {
                        // Only a returnCode of "0" counts as success here; the fields below are
                        // filled only in that case.
                        if (info != null && "0".equals(info.getReturnCode())) {
                            InitAppData datas = info.getData();
                            //当访问成功的时候
                            versionNumber = datas.getMaxNewVersion();
                            // Example: a max version of "1.0.2" gives apkName "srpb1.0.2", and
                            // apkPath ends in "/srpb1.0.2.apk" under external storage.
                            apkName = "srpb".concat(versionNumber);
                            String isForce = datas.getIsForce();
                            apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + apkName + ".apk";
                            LogUtils.e("fefe",versionNumber+"===="+curVersionNum);
                            downloadUrl = datas.getNewVersionDownloadUrl();
                            // An isForce of "2" or "1" always leads to the upgrade dialog. Any
                            // other value shows it only when
                            // VersionUtils.isNewVersion(versionNumber) returns true, and otherwise
                            // shows the already-latest toast. The dialog can still be declined in
                            // every case.
                            if ("2".equals(isForce)){
                                message.what = MSG_UPDATE_DIALOG;
                            }else if ("1".equals(isForce)){
                                message.what = MSG_UPDATE_DIALOG;
                            }else {
                                if (VersionUtils.isNewVersion(versionNumber)) {
                                    message.what = MSG_UPDATE_DIALOG;
                                } else {
                                    message.what = MSG_UPDATE_ENTERHOME;
                                }
                            }
                            if (mHandler != null)
                                mHandler.sendMessage(message);
                        }else{
                            message.what = MSG_SERVER_ERROR;
                        }
                    }

                });
    }
    @Override
    public int getContentViewResId() {
        return R.layout.wywcactivity_one;
    }


    @Override
    public void bindViews() {
        // A fixed version string, not read from the installed package.
        curVersionNum = "1.0.1";
        tv_user_protocol = findViewById(R.id.tv_user_protocol);
        tvPrivatyProtocol = findViewById(R.id.tvPrivatyProtocol);
        tv_splash_plan = findViewById(R.id.tv_splash_plan);
        main_top_left = findViewById(R.id.main_top_left);
        main_top_title = findViewById(R.id.main_top_title);
        tv_author = findViewById(R.id.tv_author);
        rl_layout = findViewById(R.id.rl_layout);
        rl_layout_san = findViewById(R.id.rl_layout_san);
        rl_layout_si = findViewById(R.id.rl_layout_si);
        rl_layout_beian = findViewById(R.id.rl_layout_beian);
        rl_layout_one = findViewById(R.id.rl_layout_one);
        rl_layout_tow = findViewById(R.id.rl_layout_tow);
    }
    /**
     * Reached only from the confirm button in showDialog, after update() has set apkPath and
     * downloadUrl. A file already at apkPath is installed as-is, with no check that it is
     * complete.
     */
    public void download() {
        //判断本地是否已存在安装包，存在则无需再次下载
        if (FileUtils.fileExists(apkPath)) {
            installApk();
        } else {
            //不存在则执行下载操作
            tv_splash_plan.setVisibility(View.VISIBLE);
            // Detaching rl_layout's listener stops a second update check from starting
            // mid-download. onFail reattaches it; onSuccess leaves it off.
            rl_layout.setOnClickListener(null);
            ApiClient.init(new ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    LogUtils.e("dddddddddddd",bytesRead+"//"+contentLength);
                    // A new Message is built for each progress report, with bytesRead and
                    // contentLength under the same Bundle keys that the CHANGE_UI case reads.
                    // Posting it through mHandler moves the text update onto the handler's thread.
                    rl_layout.setOnClickListener(null);
                    Message message = new Message();
                    Bundle data = new Bundle();
                    message.what = CHANGE_UI;
                    data.putLong("bytesRead",bytesRead);
                    data.putLong("contentLength",contentLength);
                    message.setData(data);
                    if (mHandler != null)
                        mHandler.sendMessage(message);
                }
                @Override
                public void onSuccess() {
                    showToast("下载成功");
                    installApk();
                }
                @Override
                public void onFail(String error) {
                    showToast("下载失败了");
                    rl_layout.setOnClickListener(AboutUsActivity.this);
                    LogUtils.e("arg0",error);
                }
            }).download(downloadUrl,apkPath);
        }
    }
    @Override
    public void initListeners() {
        main_top_left.setOnClickListener(this);
        rl_layout.setOnClickListener(this);
        rl_layout_san.setOnClickListener(this);
        rl_layout_si.setOnClickListener(this);
        rl_layout_beian.setOnClickListener(this);
        rl_layout_one.setOnClickListener(this);
        rl_layout_tow.setOnClickListener(this);
        // Both protocol links open GlProtoActivity with a type string and a bundled asset page.
        // The legal row in onClick uses type "2".
        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(context, GlProtoActivity.class);
                intent1.putExtra("type","1");
                intent1.putExtra("url","file:///android_asset/user_protocol.html");
                startActivity(intent1);
            }
        });
        tvPrivatyProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, GlProtoActivity.class);
                intent1.putExtra("type","0");
                intent1.putExtra("url","file:///android_asset/privacy_protocol.html");
                startActivity(intent1);
            }
        });
    }
    public void installApk() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File apkfile = new File(apkPath);    //获取apk的file
            Uri uri;
            // From API 24 (N), a file: URI passed to another app throws FileUriExposedException,
            // so a content URI comes from FileProvider. Its authority must match the provider
            // declared in the manifest, and read permission is granted to the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.gl.srpb.fileprovider", apkfile);
            } else {
                uri = Uri.fromFile(apkfile);//access the file as a file:URI,
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The result is not used; onActivityResult only forwards to the base class.
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("安装失败");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.rl_layout:
                // Only rl_layout starts the update flow; the other rows just launch activities.
                update();
                break;
            case R.id.rl_layout_san:
                startActivity(new Intent(context, ReportActivity.class));
                break;
            case R.id.rl_layout_si:
                Intent intent = new Intent(context, GlProtoActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("url","file:///android_asset/legal_protocol.html");
                startActivity(intent);
                break;
            case R.id.rl_layout_beian:
                // type is passed as an int here, while the GlProtoActivity launches pass it as a
                // String.
                Intent toWeb = new Intent(context, JSWebViewActivity.class);
                toWeb.putExtra("type", 1);
                toWeb.putExtra("url", "https://beian.miit.gov.cn");
                startActivity(toWeb);
                break;
            case R.id.rl_layout_one:
                // Opens this package's store listing through a market: URI, which needs an app on
                // the device that handles that scheme.
                Uri uri = Uri.parse("market://details?id=" + "com.gl.srpb");
                Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentUrl);
                break;
            case R.id.rl_layout_tow:
                startActivity(new Intent(context, CallUsActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and nulling the handler makes later network or download
        // callbacks skip their posts.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
