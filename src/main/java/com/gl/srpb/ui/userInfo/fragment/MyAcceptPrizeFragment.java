/*
 * Hosts the prize-claim web page for one achievement in a WebView. getIntentDate reads the stored
 * credentials, plus the page URL and list position from the arguments. bindViews then configures
 * the WebView, shows a progress dialog and loads the page. MyWebViewClient dismisses the dialog
 * when a load finishes, or replaces a failed page with a local error page. A handler turns
 * "noticeRefreshUrl" messages into an EventBus event that gives the achievement list the new prize
 * URL for that position, and the host drives back navigation through webGoBackJudge and
 * webGoBackDo.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.MessageEvent;

import app.mvp.BaseFragment;
import app.lib.common.util.DeviceUtils;
import app.util.LogUtils;
import app.util.SignUtils;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 领奖界面
 */

public class MyAcceptPrizeFragment extends BaseFragment {

    @BindView(R.id.web_view)
    public WebView webView;

    private String regNumber, token;
    private String params;

    private String webUrl;
    private Context context;

    private IsGoBackInterface isGoBackInterface;

    /**
     * Set in bindViews before the page load begins, so the error callback has markup to show.
     */
    private String errorHtml = "";
    /**
     * Defaults to 0 when the argument is absent, so events then update the first list entry.
     */
    private int position;


    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept_prize, container, false);
    }

    @Override
    public void bindViews(View view) {
        // Stays up until a load reaches onPageFinished in MyWebViewClient.
        showProgressDialog();

        errorHtml = "<html><head><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no, width=device-width\"></head><body><h1 style=\"padding-left: 20px;font-size: 20px;\"> 页面无法展示!请检查你的网络</h1></body></html>";

        // 设置webView属性
        WebSettings settings = webView.getSettings();
        // 解决网页乱码
        settings.setDefaultTextEncodingName("UTF-8");
        // 打开js
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBlockNetworkImage(false);//解决图片不显示
        //设置加载进来的页面是否支持访问内容提供者
        settings.setAllowContentAccess(true);
        // 设置是否开启 H5网页应用程序缓存功能
        settings.setAppCacheEnabled(false);

        settings.setBuiltInZoomControls(false);
        //设置是否开启本地DOM存储
        settings.setDomStorageEnabled(true);


        // With no app-wide user agent stored, the WebView's default user agent is extended with
        // the app name, its version, a fixed status-bar height and the device id. Otherwise the
        // stored string replaces the default entirely.
        if (TextUtils.isEmpty(Applications.userAgent)) {
            // 设置UA
            String originUserAgent = settings.getUserAgentString();
            settings.setUserAgentString(originUserAgent + " ysxapp-" + Applications.versionName
                    + " AppName/YSX AppVersion/" + Applications.versionName + " SysStatusBarHeight/20 DeviceId/" + DeviceUtils.getDeviceId());
        } else {
            settings.setUserAgentString(Applications.userAgent);

        }
        // 禁止混合型的内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP resources inside an HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置页面大小根据手机屏幕变化而变化
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // 加载h5
        LogUtils.e("lkjljlk1212", webUrl);
        // webUrl is assigned only in getIntentDate, so that method must run before bindViews.
        webView.loadUrl(webUrl);


        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();

        context = getActivity();
        // Both values are read from shared preferences under fixed keys; regNumber is signed
        // below.
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        token = SpUtils.getString(context, "token");

        Bundle bundle = getArguments();
        // getArguments must not be null here: the host has to pass a bundle with getPrizeUrl, and
        // with position when a list entry other than the first should be updated.
        webUrl = bundle.getString("getPrizeUrl");
        position = bundle.getInt("position", 0);

        // A failure during init or signing is printed and leaves params null.
        try {
            SignUtils.init();
            params = SignUtils.sign(regNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement IsGoBackInterface, otherwise this cast throws ClassCastException
        // on attach.
        isGoBackInterface = (IsGoBackInterface) activity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages whose what is 123 are handled. Their obj must be a HashMap holding an
            // "action" string and, for noticeRefreshUrl, a "json" string.
            if (msg.what == 123) {
                Map map = (HashMap) msg.obj;
                String act = (String) map.get("action");

                switch (act) {
                    case "noticeRefreshUrl":

                        String json = ((String) map.get("json")).toString();

                        LogUtils.e("asdasd", json);

                        // 通知成就列表刷新领奖地址
                        if (position >= 0) {
                            MessageEvent messageEvent = new MessageEvent("AchievePrizeNoticeRefreshUrl");
                            messageEvent.setPos(position);
                            // The JSON text travels in the share-image field, and
                            // AchievementFragment stores it as the prize URL of the item at that
                            // position.
                            messageEvent.setShareImg(json);
                            EventBus.getDefault().post(messageEvent);
                        }


                        break;
                }
            }
        }
    };

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.d("ANDROID_LAB", "TITLE=" + title);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("lkjljlk1", url);

            // Closes the dialog opened in bindViews whenever a load finishes.
            dismissProgressDialog();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.e("lkjljlk14444", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            try {

                // Replaces the failed page in the same WebView with errorHtml; any exception from
                // this is printed and ignored.
                view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default behaviour, which returns false, so every navigation stays
            // inside this WebView.
            LogUtils.e("lkjljlk", url);


            //return true 时，url是不会被加载（失败），如果需要放行它（可加载）， 则return false
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * 网页后退
     */
    public void webGoBackDo() {
        webView.goBack();
    }

    /**
     * 是否可以返回
     */
    public void webGoBackJudge() {
        // Reports canGoBack to the host through IsGoBackInterface; nothing is reported while
        // webView is null.
        if (webView != null) {
            isGoBackInterface.isHaveGoBack(webView.canGoBack());
        }
    }

    /**
     * Implemented by the host activity to learn whether the WebView has history to go back to.
     */
    public interface IsGoBackInterface {
        void isHaveGoBack(boolean isGoBack);
    }


}
