/*
 * Passes payment parameters from a web page to the native side through a Handler. wechat posts
 * them with what 3 and alipay with what 4, with the raw params string as obj. The Handler's owner
 * does the actual work. Both methods return "200" as soon as the message is queued, so the reply
 * confirms only the hand-off, not a payment result. Any exception during that step returns "500"
 * with its text in "data".
 */
package com.gl.srpb.ui.impl;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供js交互接口类
 */

public class PayJavaScriptInterface {

    private JSONObject resultJson;

    /**
     * Receives both payment message kinds, so its handleMessage must distinguish what 3 from what
     * 4.
     */
    private Handler mHandler;

    public PayJavaScriptInterface(Handler mHandler) {
        resultJson = new JSONObject();
        this.mHandler = mHandler;
    }

    @JavascriptInterface
    public String wechat(String params) {
        try {
            // Message.obtain reuses a pooled message instead of allocating a new one.
            Message message = Message.obtain();
            message.what = 3;
            message.obj = params;
            mHandler.sendMessage(message);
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

    @JavascriptInterface
    public String alipay(String params) {
        try {
            Message message = Message.obtain();
            message.what = 4;
            message.obj = params;
            mHandler.sendMessage(message);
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

}
