/*
 * Exposes four @JavascriptInterface methods to a web page. openNative starts a named activity,
 * back steps through WebView history or finishes the activity, close finishes it, and openProgram
 * launches a WeChat mini program. Each method takes a JSON string and returns resultJson as text,
 * with "code" set to "200", or to "500" plus the exception text in "data" when anything throws.
 * The same resultJson object is reused and overwritten by every call rather than created per call.
 */
package com.gl.srpb.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供js交互接口类
 */

public class NavJavaScriptInterface {

    /**
     * Holds only "code" and "data", both of which each method rewrites before returning.
     */
    private JSONObject resultJson;

    private FragmentActivity mActivity;
    private WebView webView;
    private HybridListener hybridListener;

    public NavJavaScriptInterface(FragmentActivity mActivity, WebView webView, HybridListener hybridListener) {
        resultJson = new JSONObject();
        this.mActivity = mActivity;
        this.webView = webView;
        this.hybridListener = hybridListener;

    }



    /**
     * 跳转到新页面
     */
    @JavascriptInterface
    public String openNative(String params) {
        LogUtils.error("dddddd",params);
        try {
            // A missing "className" or an unknown class throws here or on the next lines, so the
            // call returns "500" without starting anything.
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();
            String className = jsonObject.getString("className");
            Class<?> cls = Class.forName(className);
            Intent intent = new Intent(mActivity, cls);
            // Every key except "className" becomes a string extra. getString coerces other JSON
            // values, so {"className":"a.B","id":5} gives an extra "id" with the value "5".
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!key.equals("className")) {
                    intent.putExtra(key, jsonObject.getString(key));
                }
            }
            // Request code 100, so the result arrives in mActivity's onActivityResult.
            mActivity.startActivityForResult(intent, 100);
            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (Exception e) {
            try {
                resultJson.put("code", "500");
                resultJson.put("data", "" + e);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public String back(final String params) {
        LogUtils.error("ddddddddd",params);
        try {
            JSONObject jsonObject = new JSONObject(params);
            // "refresh" is required. If it is missing, getBoolean throws and nothing navigates.
            final boolean refresh = jsonObject.getBoolean("refresh");
            // Bridge methods are not called on the UI thread, so the WebView is touched only
            // inside post.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // With history, the page goes back and is reloaded when refresh is true.
                    // Without history, the whole activity closes.
                    if (webView.canGoBack()){
                        webView.goBack();
                        if (refresh){
                            webView.reload();
                        }
                    }else{
                        mActivity.finish();
                    }
                }
            });

            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (Exception e) {
            try {
                resultJson.put("code", "500");
                resultJson.put("data", "" + e);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * 返回原生
     */
    @JavascriptInterface
    public String close(String params) {
        mActivity.finish();
        try {
            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    public String openProgram(String params) {
        LogUtils.error("dddddd",params);
        try {
            // All three keys are required even when no launch follows, since a missing key throws
            // before the type check.
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.getString("type");
            String username = jsonObject.getString("username");
            String appId = jsonObject.getString("appId");
            // Only type "1" launches. For example, type "2" still returns "200" but opens nothing.
            if ("1".equals(type)){
                joinWechat(mActivity,appId,username);
            }


            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (Exception e) {
            try {
                resultJson.put("code", "500");
                resultJson.put("data", "" + e);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * 接入微信小程序
     */
    public void joinWechat(Context context,String appId,String gid){

        // 通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = gid;      // 填小程序原始id

        /**
         * 可选打开 开发版，体验版和正式版
         */
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        api.sendReq(req);

    }

}
