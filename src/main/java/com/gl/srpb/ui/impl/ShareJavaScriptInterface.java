/*
 * Connects page script to native sharing. A WebView exposes direct and openPanel, and each parses
 * a JSON request, starts a share through ShareUtils or a ShareFragment dialog, and returns a JSON
 * status string at once. The share outcome arrives later through a listener, which hands it to
 * genterCallBack. That method builds a JSON payload, and shareCallback then runs the page's named
 * callback function on the WebView's thread. Both entry points write "code" and "data" into the
 * same resultJson instance before serialising it.
 */
package com.gl.srpb.ui.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.gl.srpb.ui.share.ShareFragment;
import com.gl.srpb.ui.share.ShareUtils;

import androidx.annotation.RequiresApi;

import app.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 以下调用为该类提供
 * javascript 与 本地的交互操作
 */
public class ShareJavaScriptInterface {
    /**
     * Used as the context for ShareUtils calls and as the source of the fragment manager for the
     * share dialog.
     */
    private Activity mActivity;
    /**
     * The view whose page receives the callback scripts built by genterCallBack.
     */
    private WebView webView;
    /**
     * A single status object shared by direct and openPanel, so each call overwrites the same two
     * keys before returning the object's text.
     */
    private JSONObject resultJson = new JSONObject();

    /**
     * Accepts one identifier or a dotted chain of identifiers, such as "app.onShare" or "$cb_1",
     * and rejects anything containing quotes, parentheses or spaces. This matters because
     * genterCallBack splices the name directly into script text.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    public ShareJavaScriptInterface(Activity mActivity,
                                    WebView webView) {
        this.mActivity = mActivity;
        this.webView = webView;
    }

    /**
     * Reports one share outcome to the page. A null or non-matching name is only logged, and no
     * script runs. The payload always has "result". When type is 1, dest "QQ", "Wechat" or
     * "WechatMoments" adds "target" as "qq_friend", "wx_friend" or "wx_timeline", and any other
     * dest leaves "target" out. Example: cb "onShare", dest "Wechat", result "success", type 1
     * gives onShare('{"result":"success","target":"wx_friend"}').
     */
    private void genterCallBack(int type, String callBack, String dest, String result) {
        LogUtils.e("dddddddd", callBack + "//" + dest + "//" + result);
        if (callBack == null || !CALLBACK_NAME.matcher(callBack).matches()) {
            LogUtils.e("dddddddd", "invalid callback name: " + callBack);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", result);
            if (type == 1) {
                if (dest.equals("QQ")) {
                    jsonObject.put("target", "qq_friend");
                } else if (dest.equals("Wechat")) {
                    jsonObject.put("target", "wx_friend");
                } else if (dest.equals("WechatMoments")) {
                    jsonObject.put("target", "wx_timeline");
                }
            }
            // The JSON text is wrapped in single quotes, so the page function receives a string
            // that it must parse itself.
            shareCallback(callBack + "('" + jsonObject.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the script to the WebView's message queue, because WebView methods must be called on
     * the thread that owns the view. evaluateJavascript exists only from API 19, so on older
     * versions the posted runnable does nothing. The script's return value is only logged.
     */
    private void shareCallback(final String type) {
        LogUtils.e("dddddddd", type + "==javascript:" + type);
        webView.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The "javascript:" prefix is read by the script engine as a statement label,
                    // so the call that follows it still runs.
                    webView.evaluateJavascript("javascript:" + type, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("ddddddd", value);
                        }
                    });
                }
            }
        });
    }
    /**
     * 微信分享
     */
    @JavascriptInterface
    public String direct(final String json) {
        // "dest", "type", "imgUrl" and "cb" are required. If any is missing, a JSONException is
        // thrown and becomes code "500", with the exception text in "data". The share is only
        // started here, and its result reaches the page later through cb. If dest is not
        // "wx_friend" or "wx_timeline", or type is not "1", "2" or "3", nothing starts, but "200"
        // is still returned.
        LogUtils.e("dddddddd", json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dest = jsonObject.getString("dest");
            String type = jsonObject.getString("type");
            String imgUrl = jsonObject.getString("imgUrl");
            final String cb = jsonObject.getString("cb");
            switch (dest) {
                case "wx_friend":
                    // Type "1" is a link share and also needs title, desc and link. Type "2"
                    // passes imgUrl through unchanged. Type "3" treats imgUrl as inline base64
                    // image data.
                    if ("1".equals(type)) {
                        String title = jsonObject.getString("title");
                        String desc = jsonObject.getString("desc");
                        String link = jsonObject.getString("link");
                        ShareUtils.shareWechat(mActivity, imgUrl, link, title, desc, new MyShareListener(cb));
                    } else if ("2".equals(type)) {
                        ShareUtils.shareImgWechat(mActivity, imgUrl, new MyShareListener(cb));
                    } else if ("3".equals(type)) {
                        // Keeps everything after the first comma, so "data:image/png;base64,XYZ"
                        // becomes "XYZ". If there is no comma, indexOf gives -1 and the whole
                        // string is decoded.
                        String value = imgUrl.substring(imgUrl.indexOf(",") + 1);
                        byte[] imageAsBytes = Base64.decode(value, Base64.DEFAULT);
                        // decodeByteArray returns null when the bytes are not an image, and that
                        // null is passed on to ShareUtils.
                        Bitmap bmpImg = BitmapFactory.decodeByteArray(
                                imageAsBytes, 0, imageAsBytes.length);
                        ShareUtils.shareImgWechat(mActivity, bmpImg, new MyShareListener(cb));
                    }
                    break;
                case "wx_timeline":
                    if ("1".equals(type)) {
                        String title = jsonObject.getString("title");
                        String desc = jsonObject.getString("desc");
                        String link = jsonObject.getString("link");
                        ShareUtils.shareWechatMoments(mActivity, imgUrl, link, title, desc, new MyShareListener(cb));
                    } else if ("2".equals(type)) {
                        ShareUtils.shareImgWechatMoments(mActivity, imgUrl, new MyShareListener(cb));
                    } else if ("3".equals(type)) {
                        // Strips the prefix the same way as the wx_friend branch. The explicit end
                        // index equals the length, so the result is identical.
                        String value = imgUrl.substring(imgUrl.indexOf(",") + 1, imgUrl.length());
                        byte[] imageAsBytes = Base64.decode(value, Base64.DEFAULT);
                        Bitmap bmpImg = BitmapFactory.decodeByteArray(
                                imageAsBytes, 0, imageAsBytes.length);
                        ShareUtils.shareImgWechatMoments(mActivity, bmpImg, new MyShareListener(cb));
                    }
                    break;
                default:
                    break;
            }

            // Reached only when every required field was read without a JSON error.
            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (JSONException e) {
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
     * Forwards ShareUtils outcomes to genterCallBack as "success", "fail" or "cancel". The
     * one-argument constructor leaves type at 0. direct always uses that constructor, so its
     * callbacks never carry "target". The two-argument form with type 1 adds "target".
     */
    public class MyShareListener implements ShareUtils.OnShareListener {
        private String callBack;
        private int type;

        public MyShareListener(String callBack) {
            this.callBack = callBack;
        }

        public MyShareListener(String callBack, int type) {
            this.callBack = callBack;
            this.type = type;
        }

        @Override
        public void OnShareSuccess(String dest) {
            if (type == 1)
                genterCallBack(1, callBack, dest, "success");
            else
                genterCallBack(0, callBack, dest, "success");
        }

        @Override
        public void OnShareFail(String dest) {
            if (type == 1)
                genterCallBack(1, callBack, dest, "fail");
            else
                genterCallBack(0, callBack, dest, "fail");
        }

        @Override
        public void OnShareCancel(String dest) {
            if (type == 1)
                genterCallBack(1, callBack, dest, "cancel");
            else
                genterCallBack(0, callBack, dest, "cancel");
        }
    }

    /**
     * 打开分享面板
     */
    @JavascriptInterface
    public String openPanel(final String json) {
        // All six fields are required even in image mode, where title, desc and link are read and
        // then ignored in favour of empty strings. Type "1" opens the dialog with link data and
        // type "2" with the image only. Any other type opens nothing but still returns "200". The
        // dialog listeners pass type 1, so a matching dest adds "target" to the callback payload.
        LogUtils.e("dddddddd", "//" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String imgUrl = jsonObject.getString("imgUrl");
            String link = jsonObject.getString("link");
            final String cb = jsonObject.getString("cb");
            if ("1".equals(type)) {
                ShareFragment dialog = ShareFragment.newInstance(imgUrl, link, title, desc);
                // Shown under the tag "share" through the activity's framework fragment manager.
                // The outcome listener is attached on the next line.
                dialog.show(mActivity.getFragmentManager(), "share");
                dialog.setOnShareListener(new ShareFragment.OnShareListener() {
                    @Override
                    public void OnShareSuccess(String dest) {
                        genterCallBack(1, cb, dest, "success");
                    }

                    @Override
                    public void OnShareFail(String dest) {
                        genterCallBack(1, cb, dest, "fail");
                    }

                    @Override
                    public void OnShareCancel(String dest) {
                        genterCallBack(1, cb, dest, "cancel");
                    }
                });
            } else if ("2".equals(type)) {
                //分享图片模式
                ShareFragment dialog = ShareFragment.newInstance(imgUrl, "", "", "");
                // Same dialog flow as type "1", but only the image URL carries data.
                dialog.show(mActivity.getFragmentManager(), "share");
                dialog.setOnShareListener(new ShareFragment.OnShareListener() {
                    @Override
                    public void OnShareSuccess(String dest) {
                        genterCallBack(1, cb, dest, "success");
                    }

                    @Override
                    public void OnShareFail(String dest) {
                        genterCallBack(1, cb, dest, "fail");
                    }

                    @Override
                    public void OnShareCancel(String dest) {
                        genterCallBack(1, cb, dest, "cancel");
                    }
                });
            }

            resultJson.put("code", "200");
            resultJson.put("data", "");
        } catch (JSONException e) {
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
