/*
 * Set up for a JavaScript bridge. The constructor keeps the activity and listener, creates
 * RxPermissions bound to that activity, and starts an empty JSON result object.
 */
package com.gl.srpb.ui.impl;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONObject;

/**
 * 提供js交互接口类
 */

public class ImgJavaScriptInterface {

    private JSONObject resultJson;
    private RxPermissions rxPermissions;
    private String callBack;
    private HybridListener hybridListener;
    private Handler audioHandler;


    private FragmentActivity mActivity;

    public ImgJavaScriptInterface(FragmentActivity mActivity,HybridListener hybridListener) {
        resultJson = new JSONObject();
        rxPermissions = new RxPermissions(mActivity);
        this.mActivity = mActivity;
        this.hybridListener = hybridListener;

    }

}
