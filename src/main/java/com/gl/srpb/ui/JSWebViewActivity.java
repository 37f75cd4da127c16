/*
 * Builds a WebView in code and registers the five script bridges before loading the page, so the
 * bridges exist for the first load. Pay requests reach payHandler; WeChat ones become a PayReq
 * sent through the WeChat SDK, and failures come back as toasts through silentLoad. Page titles
 * and the HybridListener callbacks set the activity title or step back through the history, and an
 * EventBus event reloads the page.
 */
package com.gl.srpb.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gl.srpb.ui.impl.HybridListener;
import com.gl.srpb.ui.impl.ImgJavaScriptInterface;
import com.gl.srpb.ui.impl.NavJavaScriptInterface;
import com.gl.srpb.ui.impl.PayJavaScriptInterface;
import com.gl.srpb.ui.impl.ShareJavaScriptInterface;
import com.gl.srpb.ui.impl.SysJavaScriptInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * H5 page host: loads the "url" extra (ValueSATFragment sends it as "jsp") in a WebView with the
 * nav/share/pay/sys/img script bridges. Pay requests arrive from PayJavaScriptInterface as
 * Handler messages 3 (WeChat) and 4 (Alipay).
 */
public class JSWebViewActivity extends AppCompatActivity implements HybridListener {

    private WebView webView;

    /**
     * Bound to the main looper, so whatever thread posts a pay message, wechatPay and its toasts
     * run on the UI thread.
     */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                // msg.obj must be the JSON string of the WeChat order.
                wechatPay((String) msg.obj);
            } else if (msg.what == 4) {
                // No Alipay SDK in this build: the order stays unpaid.
                silentLoad("暂不支持支付宝支付");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                onJSCallback(title);
            }
        });
        webView.addJavascriptInterface(new NavJavaScriptInterface(this, webView, this), "nav");
        webView.addJavascriptInterface(new ShareJavaScriptInterface(this, webView), "share");
        webView.addJavascriptInterface(new PayJavaScriptInterface(payHandler), "pay");
        webView.addJavascriptInterface(new SysJavaScriptInterface(this, this), "sys");
        webView.addJavascriptInterface(new ImgJavaScriptInterface(this, this), "img");
        EventBus.getDefault().register(this);
        // "url" wins; "jsp" is read only when "url" is absent, and with neither the WebView stays
        // blank.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = getIntent().getStringExtra("jsp");
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** EditNameActivity and ModifyDataActivity post "WebViewReload" after a profile change. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("WebViewReload".equals(event)) {
            webView.reload();
        }
    }

    private void wechatPay(String params) {
        try {
            JSONObject json = new JSONObject(params);
            PayReq req = new PayReq();
            // Each getString throws when its key is missing, which lands in the catch and shows
            // the parameter-error toast instead of sending a partial request.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
            // A missing WeChat app and a refused sendReq both end in the same install-hint toast.
            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                silentLoad("请先安装微信");
            }
        } catch (Exception e) {
            silentLoad("支付参数错误");
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none.
        webViwBack(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops pay messages still queued, so wechatPay cannot run after the activity is gone.
        payHandler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onJSCallback(String title) {
        setTitle(title);
    }

    @Override
    public void onJSCallback(String title, String content) {
        // The content argument is not used; only the title is shown.
        setTitle(title);
    }

    @Override
    public void webViwBack(boolean refresh) {
        if (webView.canGoBack()) {
            webView.goBack();
            if (refresh) {
                webView.reload();
            }
        } else {
            finish();
        }
    }

    @Override
    public void oneClickLogin(String token) {
    }

    @Override
    public void wechatLogin(String code, String userProfile) {
    }

    @Override
    public void silentLoad(String tintText) {
        // Every payment failure in this class surfaces through this short toast.
        Toast.makeText(this, tintText, Toast.LENGTH_SHORT).show();
    }
}
